/*
 * Order in which queued requests are taken by the dispatchers, lowest first to last.
 */
package com.sigmob.volley;

public enum Priority {
    LOW, NORMAL, HIGH, IMMEDIATE
}
