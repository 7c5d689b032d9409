package purge;

/**
 * Asks for a purge of the cached issues and assets that are no longer listed.
 */
public interface PurgeSchedule {
   void purge();
}
