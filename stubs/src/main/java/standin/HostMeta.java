// Stand-in for item meta on the Paper server: display name, lore and firework effects.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public final class HostMeta implements FireworkMeta {
    final List<FireworkEffect> effects = new ArrayList<>();
    int power;
    private String displayName;
    private List<String> lore;

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int power) {
        // Any power is kept here; Paper throws IllegalArgumentException for a negative power.
        this.power = power;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : displayName) + (lore == null || lore.isEmpty() ? "" : " " + lore);
    }
}
