/*
 * Runs the relay's response handler on its own thread, passing the argument array unchanged.
 */
package com.cytavex.hss;

class LicenseResponseThread extends Thread {
    final LicenseResponseRelay relay;
    final Object[] args;

    LicenseResponseThread(LicenseResponseRelay licenseResponseRelay, Object[] args) {
        this.relay = licenseResponseRelay;
        this.args = args;
    }

    @Override
    public void run() {
        // The args array holds the response bytes and the Request, in the layout the handler
        // unpacks.
        this.relay.responseHandler.run2(this.args);
    }
}
