/*
 * Emitter listener tied to InformationService whose handler ignores its arguments and does
 * nothing.
 */
package com.example.abdc.service;

import io.socket.emitter.Emitter;

class SpareListener implements Emitter.Listener {
    final InformationService service;

    SpareListener(InformationService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
    }
}
