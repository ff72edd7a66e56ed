// Stand-in for the server's player: prints what the player sees, and the console's player actions.
package ninja.oscaz.standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final UUID uniqueId;
    private final Location location;
    private Location compassTarget;
    private boolean op;
    private Player killer;
    private InventoryView view;

    public StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = server.spawn();
        this.compassTarget = server.spawn();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Location getCompassTarget() {
        return compassTarget;
    }

    @Override
    public void setCompassTarget(Location location) {
        this.compassTarget = location;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public void setHealth(double health) {
        // Bukkit throws for health below zero; here any value at or below zero kills, and higher
        // values are ignored.
        if (health <= 0) {
            server.print("[" + name + "] dies");
            server.callEvent(new PlayerDeathEvent(this));
        }
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
        server.print("[" + name + "] opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("  " + slot + ": " + inventory.getItem(slot));
            }
        }
        return view;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired, and the view becomes null, where Bukkit's
        // getOpenInventory would give the player's own inventory.
        view = null;
        server.print("[" + name + "] closes the inventory");
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void hit(StandInPlayer victim) {
        // The killer is set at the moment of the hit, and cancelling the damage event changes
        // nothing; a real hit deals damage unless it is cancelled.
        victim.killer = this;
        server.callEvent(new EntityDamageByEntityEvent(this, victim));
    }

    // A typed command ("/line") that runs unless a listener cancels it.
    public void chat(String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
        server.callEvent(event);
        if (!event.isCancelled()) {
            server.print("[" + name + "] runs " + message);
            server.dispatchCommand(this, message.substring(1));
        }
    }

    // An uncancelled click takes the item out of the slot, as a real one picks it up.
    public void click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        server.callEvent(event);
        if (!event.isCancelled() && event.getClickedInventory() != null) {
            event.getClickedInventory().setItem(slot, null);
        }
    }

}
