/*
 * Draws one particle that circles above a player's head on a repeating scheduler task. Each run
 * places a particle on a 0.33-block ring 2.3 blocks above the player's feet and advances the angle
 * by π/8. One revolution takes 16 runs, which at one run per 2 ticks is 32 ticks. The task cancels
 * itself once the player goes offline, and stop cancels it from outside.
 */
package lobby.fluffylobby.effects;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleHalo {

    private final Player player;
    private final Particle particle;
    /**
     * Stays 0 until start stores the scheduler id, and both stop methods do nothing while it is 0.
     */
    private int taskID;

    public ParticleHalo(Player player, Particle particle) {
        this.player = player;
        this.particle = particle;
    }

    public void start() {
        taskID = new BukkitRunnable() {
            double radius = 0.33;  // Halo ring radius
            double angle = 0;

            @Override
            public void run() {
                if (!player.isOnline()) {
                    stop();
                    return;
                }

                // Halo position
                Location center = player.getLocation().add(0, 2.3, 0);

                // Position of the particles calculated on the hollow ring
                double x = radius * Math.cos(angle);
                double z = radius * Math.sin(angle);
                Location particleLoc = center.clone().add(x, 0, z);

                // Generate the particle effect on the player
                player.getWorld().spawnParticle(particle, particleLoc, 1, 0, 0, 0, 0);

                // Increase the angle to rotate the particles
                angle += Math.PI / 8;  // Rotation speed
                // Wrapping back to 0 keeps the angle bounded instead of growing for as long as the
                // halo runs.
                if (angle >= 2 * Math.PI) {
                    angle = 0;
                }
            }

            // Reads the outer taskID field. This works because the first run happens on a later
            // tick, after getTaskId has already been stored.
            private void stop() {
                if (taskID != 0) {
                    player.getServer().getScheduler().cancelTask(taskID);
                }
            }
        }.runTaskTimer(FluffyLobby.getInstance(), 0L, 2L).getTaskId();  // Runs every 2 ticks
    }

    public void stop() {
        if (taskID != 0) {
            player.getServer().getScheduler().cancelTask(taskID);
        }
    }
}
