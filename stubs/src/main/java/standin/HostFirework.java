// Stand-in for a firework entity on the Paper server: prints its burst.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

final class HostFirework implements Firework {
    private final Console host;
    private final Location location;
    private HostMeta meta = new HostMeta();

    HostFirework(Console host, Location location) {
        this.host = host;
        this.location = location.clone();
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta;
    }

    @Override
    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = (HostMeta) meta;
    }

    @Override
    public void detonate() {
        host.out.println("firework bursts at " + Console.at(location) + ": power " + meta.power + " " + meta.effects);
    }
}
