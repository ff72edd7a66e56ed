// Stand-in for the server's item meta: display name, lore, skull owner and the NBTItem tags.
package ninja.oscaz.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.meta.SkullMeta;

public class StandInMeta implements SkullMeta {

    public String displayName;
    public List<String> lore;
    public String owner;
    public Map<String, String> tags = new HashMap<>();

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public StandInMeta clone() {
        StandInMeta copy = new StandInMeta();
        copy.displayName = displayName;
        // The lore list is shared with the copy, whereas a server's meta clone copies it.
        copy.lore = lore;
        copy.owner = owner;
        copy.tags = new HashMap<>(tags);
        return copy;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore)
                + (owner == null ? "" : " owner " + owner);
    }

}
