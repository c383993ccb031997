/*
 * Declares an empty package-private interface whose annotation makes parameters non-null by
 * default.
 */
package io.realm;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface ch {
}
