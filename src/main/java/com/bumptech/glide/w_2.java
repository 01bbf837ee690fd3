package com.bumptech.glide;

public final class w_2 implements com.bumptech.glide.manager.b_2 {
    public final x_2 b;
    public final com.bumptech.glide.manager.p_2 a;

    public w_2(x_2 owner, com.bumptech.glide.manager.p_2 monitor) {
        this.b = owner;
        this.a = monitor;
    }

    @Override
    public final void a(boolean active) {
        if (active) {
            synchronized (this.b) {
                this.a.c();
            }
        }
    }
}
