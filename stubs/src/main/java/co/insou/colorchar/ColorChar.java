// Stand-in for the ColorChar library: turns '&' colour codes into section-sign codes.
package co.insou.colorchar;

public final class ColorChar {

    private ColorChar() {
    }

    public static String color(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }

}
