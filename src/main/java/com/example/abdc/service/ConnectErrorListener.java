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
        // This builds a socket only when the field is null; a held socket retries by itself.
        service.connectSocket();
    }
}
