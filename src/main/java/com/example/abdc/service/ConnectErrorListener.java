package com.example.abdc.service;

import io.socket.emitter.Emitter;

/**
 * Shared by connect-error and connect-timeout events.
 */
class ConnectErrorListener implements Emitter.Listener {
    final InformationService service;

    ConnectErrorListener(InformationService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        System.out.println("InformationService: 链接错误...........................................................................................................................................................................................分割线");
        // Like a disconnect, this only builds a socket when the field is still null.
        service.connectSocket();
    }
}
