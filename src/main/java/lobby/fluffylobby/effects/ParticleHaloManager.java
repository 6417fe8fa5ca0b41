/*
 * Tracks at most one running halo per player UUID. startHalo always stops any existing halo first.
 * It then starts a new one only when the lobbyhalo config flag is true, choosing the particle by
 * permission. onDisable uses clearAllHalos to stop everything.
 */
package lobby.fluffylobby.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class ParticleHaloManager {

    private final Map<UUID, ParticleHalo> activeHalos = new HashMap<>();

    public void startHalo(Player player) {
        stopHalo(player); // Ensure no existing halo for the player
        // Read on each call. When the key is missing getBoolean returns false, so a call still
        // stops the old halo but starts none.
        if (!FluffyLobby.getInstance().getConfig().getBoolean("lobbyhalo")) return;

        // Determine the particle effect based on the player's permissions
        Particle particle = player.hasPermission("lobbysystem.admincolor") ? Particle.FLAME : Particle.END_ROD;
        ParticleHalo halo = new ParticleHalo(player, particle);
        halo.start();
        activeHalos.put(player.getUniqueId(), halo);
    }

    public void stopHalo(Player player) {
        // remove both untracks the halo and returns it, so a player with no halo is a no-op.
        ParticleHalo halo = activeHalos.remove(player.getUniqueId());
        if (halo != null) {
            halo.stop();
        }
    }

    public void clearAllHalos() {
        for (ParticleHalo halo : activeHalos.values()) {
            halo.stop();
        }
        // Cleared after the loop rather than during it, so the map is not changed while its values
        // are being iterated.
        activeHalos.clear();
    }

    public boolean hasHalo(Player player) {
        // Reflects the map only. A halo whose task cancelled itself because the player went
        // offline stays listed until stopHalo or clearAllHalos removes it.
        return activeHalos.containsKey(player.getUniqueId());
    }
}
