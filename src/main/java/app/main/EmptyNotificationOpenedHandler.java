/*
 * Implements i2.j with an empty body, declaring nothing of its own.
 */
package app.main;

import c.h.i2;

public class EmptyNotificationOpenedHandler implements i2.j {
}
