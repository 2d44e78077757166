/*
 * Implements i2.k with an empty body, declaring nothing of its own.
 */
package app.main;

import c.h.i2;

public class EmptyNotificationReceivedHandler implements i2.k {
}
