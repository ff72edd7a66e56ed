/*
 * Plugin entry point that builds the shared configuration wrapper, the feature handlers and the
 * killsplus command executor on enable. Other classes reach each of these through its getter.
 */
package ninja.oscaz.killsplus;

import ninja.oscaz.killsplus.command.KillsplusCommand;
import ninja.oscaz.killsplus.deathcommand.CommandDeathHandler;
import ninja.oscaz.killsplus.head.HeadHandler;
import ninja.oscaz.killsplus.tag.TagHandler;

import org.bukkit.plugin.java.JavaPlugin;

public final class KillsPlus extends JavaPlugin {

    private KPConfiguration configuration;

    private TagHandler tagHandler;
    private HeadHandler headHandler;
    private CommandDeathHandler commandDeathHandler;

    @Override
    public void onEnable() {
        // Writes the bundled config only when no file exists, so the load that follows always
        // finds a file.
        saveDefaultConfig();
        // Must come before the handlers, because CommandDeathHandler registers configuration names
        // in its constructor.
        this.configuration = new KPConfiguration(this);

        this.tagHandler = new TagHandler(this);
        this.headHandler = new HeadHandler(this);
        this.commandDeathHandler = new CommandDeathHandler(this);

        getCommand("killsplus").setExecutor(new KillsplusCommand(this));
    }

    @Override
    public void onDisable() {
    }

    public KPConfiguration getConfiguration() {
        return configuration;
    }

    public TagHandler getTagHandler() {
        return tagHandler;
    }

    public HeadHandler getHeadHandler() {
        return headHandler;
    }

    public CommandDeathHandler getCommandDeathHandler() {
        return commandDeathHandler;
    }

}
