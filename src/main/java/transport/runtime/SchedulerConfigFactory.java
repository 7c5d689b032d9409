/*
 * Builds the upload configuration from a wall clock and a table of settings per priority. DEFAULT,
 * HIGHEST and VERY_LOW get first values of 30000, 1000 and 86400000 respectively, and all three
 * share a second value of 86400000. DEFAULT and HIGHEST get no flags, while VERY_LOW gets only
 * DEVICE_IDLE.
 */
package transport.runtime;

import clocks.WallClock;

import levels.Priority;

import providers.InstanceFactory;

import work.PriorityConfig;
import work.UploadConfig;
import work.UploadConfigImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SchedulerConfigFactory implements InstanceFactory {
    @Override
    public final Object get() {
        WallClock clock = new WallClock();
        HashMap hashMap = new HashMap();
        // This one empty set is shared as the flags of both DEFAULT and HIGHEST.
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, flags);
        hashMap.put(Priority.DEFAULT, defaultConfig);
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, flags);
        hashMap.put(Priority.HIGHEST, highestConfig);
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW's flag set is unmodifiable and contains DEVICE_IDLE only.
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(UploadConfig.Flag.DEVICE_IDLE)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, veryLowFlags);
        hashMap.put(Priority.VERY_LOW, veryLowConfig);
        // The map holds three entries, so this check passes only while Priority has at most three
        // values; adding a priority without adding an entry makes get throw.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap hashMap2 = new HashMap();
        return new UploadConfigImpl(clock, hashMap);
    }
}
