package com.daltatec.muochi.event;

/**
 * @brief Marker
 */
public class ResetEvent {
}
