// Stand-in for the Tingyun APM agent's marker interface of traced classes (not served here).
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
