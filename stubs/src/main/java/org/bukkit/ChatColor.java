// Stand-in for Bukkit's org.bukkit.ChatColor: the colours KillsPlus uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {

    GREEN('a'), RED('c'), YELLOW('e'), GRAY('7');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }

}
