package app.main;

import c.h.i2;

public class EmptyAdCallback implements i2.k {
}
