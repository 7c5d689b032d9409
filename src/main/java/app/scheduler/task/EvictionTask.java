/*
 * Runs one of two jobs under a task name: a plain callback, or one cleanup pass over a
 * ConnectionCache. The cleanup pass scans pooled connections under each connection's lock and
 * counts in-use and idle ones. It then picks at most one idle connection to evict, removes it from
 * the pool and closes its socket outside the lock. run returns -1 after a callback and 0 after an
 * eviction attempt. Otherwise it returns a nanosecond wait derived from the keep-alive limit, or
 * -1.
 */
package app.scheduler.task;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

import httpcore.RemoteAddress;

import httputil.IoUtil;

import connection.ConnectionCache;
import connection.PooledConnection;

public final class EvictionTask extends NamedTask {
   // 0 runs the callback in target; 1 prunes idle connections of the cache in target.
   public final int kind;
   public final Object target;
   
   public EvictionTask(ConnectionCache pool, String name) {
      super(name);
      this.kind = 1;
      this.target = pool;
   }
   
   public EvictionTask(String name, Function0 task) {
      super(name);
      this.kind = 0;
      this.target = task;
   }
   
   @Override
   public final long run() {
      switch (this.kind) {
         case 0:
            ((Function0)this.target).invoke();
            return -1L;
         default:
            ConnectionCache pool = (ConnectionCache) this.target;
            // One timestamp serves the whole pass, so idle ages and the returned wait share the
            // same base.
            long now = System.nanoTime();
            Map<RemoteAddress, ConnectionCache.AddressPolicy> connectionsByAddress = pool.policies;
            for (ConnectionCache.AddressPolicy policy : connectionsByAddress.values()) {
               policy.getClass();
            }
            
            Iterator<PooledConnection> connections = pool.connections.iterator();
            Intrinsics.checkNotNullExpressionValue(connections, "iterator(...)");
            
            while (connections.hasNext()) {
               PooledConnection connection = connections.next();
               if (connectionsByAddress.get(connection.route.address) == null) {
                  continue;
               }
               synchronized (connection) {
                  Unit unit = Unit.INSTANCE;
               }
            }
            
            // Threshold for idling past keep-alive: with now at 10000 and keepAliveNanos at 3000
            // it is 7001, so a connection idle since 7000 or earlier qualifies.
            long evictIdleAtNs = now - pool.keepAliveNanos + 1L;
            Iterator<PooledConnection> candidates = pool.connections.iterator();
            Intrinsics.checkNotNullExpressionValue(candidates, "iterator(...)");
            int idleConnectionCount = 0;
            long oldestIdleAtNs = Long.MAX_VALUE;
            int inUseConnectionCount = 0;
            PooledConnection evictionCandidate = null;
            PooledConnection longestIdleConnection = null;
            
            while (candidates.hasNext()) {
               PooledConnection connection = candidates.next();
               Intrinsics.checkNotNull(connection);
               synchronized (connection) {
                  // Connections with active calls are never chosen; they only add to the in-use
                  // total.
                  if (pool.activeCallCount(connection, now) > 0) {
                     ++inUseConnectionCount;
                  } else {
                     long idleAtNs = connection.idleAtNs;
                     // Lowering the threshold to each match leaves the earliest idle connection
                     // past keep-alive as the candidate.
                     if (idleAtNs < evictIdleAtNs) {
                        evictionCandidate = connection;
                        evictIdleAtNs = idleAtNs;
                     }
                     if (connectionsByAddress.get(connection.route.address) != null) {
                        throw null;
                     }
                     ++idleConnectionCount;
                     if (idleAtNs < oldestIdleAtNs) {
                        longestIdleConnection = connection;
                        oldestIdleAtNs = idleAtNs;
                     }
                  }
                  Unit unit = Unit.INSTANCE;
               }
            }
            
            // If no connection is past keep-alive, more than five idle connections still force
            // eviction of the longest idle one; five or fewer means no eviction.
            if (evictionCandidate == null) {
               if (idleConnectionCount > 5) {
                  evictIdleAtNs = oldestIdleAtNs;
                  evictionCandidate = longestIdleConnection;
               } else {
                  evictIdleAtNs = -1L;
                  evictionCandidate = null;
               }
            }
            
            if (evictionCandidate != null) {
               evict: {
                  synchronized (evictionCandidate) {
                     // Rechecked under the lock: if the connection gained calls or its idle time
                     // changed since the scan, it is kept, but run still returns 0.
                     if (!evictionCandidate.calls.isEmpty()) {
                        break evict;
                     }
                     if (evictionCandidate.idleAtNs != evictIdleAtNs) {
                        break evict;
                     }
                     // Marked against new uses and then removed, both while its lock is held.
                     evictionCandidate.noNewUses = true;
                     pool.connections.remove(evictionCandidate);
                  }
                  ConnectionCache.AddressPolicy policy = connectionsByAddress.get(evictionCandidate.route.address);
                  if (policy != null) {
                     pool.replenish(policy);
                     throw null;
                  }
                  // The socket is closed only after the lock is released.
                  IoUtil.closeQuietly(evictionCandidate.socket);
                  if (pool.connections.isEmpty()) {
                     // Once the pool is empty, pending tasks on the cleanup queue are cancelled.
                     pool.cleanupQueue.cancelAll();
                  }
               }
               return 0L;
            }
            
            // Wait until the oldest idle connection reaches keep-alive, e.g. idle since 8000 with
            // keep-alive 3000 at now 10000 gives 1000. With only in-use connections the wait is a
            // full keep-alive, and with no connections it is -1.
            return longestIdleConnection != null ? oldestIdleAtNs + pool.keepAliveNanos - now : inUseConnectionCount > 0 ? pool.keepAliveNanos : -1L;
      }
   }
}
