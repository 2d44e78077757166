package app.main;

import c.h.i2;

public class EmptyAdListener implements i2.j {
}
