/*
 * Holds two int switches on one shared, eagerly created instance whose public fields callers write
 * directly, so a value set once stays until it is changed.
 */
package com.lorvador.xuwhpy;

/**
 * The project's switches that ChggManager reads; both are 0 unless set.
 */
public class ChggTakeValueDeal {
    private static final ChggTakeValueDeal instance = new ChggTakeValueDeal();

    /** 1 skips the banner and the interstitial. */
    public int zksp = 0;
    /** 1 turns ChggManager's messages into toasts; otherwise they are logged. */
    public int gdOpen = 0;

    public static ChggTakeValueDeal getInstance() {
        return instance;
    }

    public int getGDOpen() {
        return gdOpen;
    }
}
