// Stand-in for the server's chest inventory: a title and slots; addItem fills the first empty one.
package ninja.oscaz.standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestInventory implements Inventory {

    private final String title;
    private final ItemStack[] slots;

    public ChestInventory(int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Each item takes the first empty slot whole, whereas Bukkit first tops up similar
            // partial stacks; nothing is merged here.
            int slot = Arrays.asList(slots).indexOf(null);
            if (slot < 0) {
                left.put(i, items[i]);
            } else {
                slots[slot] = items[i];
            }
        }
        return left;
    }

}
