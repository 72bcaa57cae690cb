package com.EvmeNex.Analysis;

class UsinglogManager$1 implements Runnable {
    final  UsinglogManager outer;

    UsinglogManager$1(UsinglogManager manager) {
        this.outer = manager;
    }

    @Override
    public void run() {
        // Each run builds a fresh ClientdataManager on the outer manager's context, on whatever
        // thread executes this Runnable.
        CobubLog.i("UsinglogManager", "Start postClientdata thread");
        ClientdataManager clientdataManager = new ClientdataManager(outer.context);
        clientdataManager.postClientData();
    }
}
