// Stand-in for the Tingyun APM agent's marker annotation (not served here).
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
