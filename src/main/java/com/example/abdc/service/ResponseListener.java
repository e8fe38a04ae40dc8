/*
 * Receives the socket's response event for InformationService; its handler ignores the arguments
 * and does nothing.
 */
package com.example.abdc.service;

import io.socket.emitter.Emitter;

class ResponseListener implements Emitter.Listener {
    final InformationService service;

    ResponseListener(InformationService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
    }
}
