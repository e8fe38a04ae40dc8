/*
 * Receives the socket's connect event for InformationService; its handler ignores the arguments
 * and does nothing.
 */
package com.example.abdc.service;

import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
    final InformationService service;

    ConnectListener(InformationService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
    }
}
