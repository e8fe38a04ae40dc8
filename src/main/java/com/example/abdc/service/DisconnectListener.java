package com.example.abdc.service;

import io.socket.emitter.Emitter;

/**
 * Calls connectSocket again on every disconnect.
 */
class DisconnectListener implements Emitter.Listener {
    final InformationService service;

    DisconnectListener(InformationService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        System.out.println("InformationService: 已经断开链接...........................................................................................................................................................................................分割线");
        // A session ended by the server is not reconnected by the socket itself, so it is replaced.
        if ("io server disconnect".equals(args[0])) {
            service.disconnectSocket();
        }
        service.connectSocket();
    }
}
