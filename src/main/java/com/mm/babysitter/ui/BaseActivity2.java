package com.mm.babysitter.ui;

/** A screen that prepares its data itself before its views. */
public abstract class BaseActivity2 extends BaseActivity {

    protected void prepare() {
    }
}
