/*
 * Re-exposes the R.id.random resource identifier through a nested constant holder.
 */
package com.huawei.hvi.ability;

public final class AbilityR {
    /**
     * @see R.id
     */
    public static final class ResourceId {
        public static final int random = R.id.random;
    }
}
