/*
 * Declares one method that receives a T value and an optional av.
 */
package io.realm;

import javax.annotation.Nullable;

public interface aw<T> {
    public void a(T data, @Nullable av shardIndexMap);
}
