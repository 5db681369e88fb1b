/*
 * Registers itself as the WebSocket handler at /push, tracks open sessions in a set, and
 * broadcasts text to each of them. A session joins the set when its connection opens and leaves it
 * when the connection closes.
 */
package com.alrania.base.webSocket;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * 消息推送：客户端连接 /push，消息发送给所有已连接的客户端
 */
@Configuration(proxyBeanMethods = false)
@EnableWebSocket
public class PushService extends TextWebSocketHandler implements WebSocketConfigurer {
    /**
     * Copy-on-write lets pushMsgToAll iterate while sessions connect or close, without locking the
     * set.
     */
    private final Set<WebSocketSession> sessions = new CopyOnWriteArraySet<>();

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // The * origin pattern accepts handshakes from any origin.
        registry.addHandler(this, "/push").setAllowedOrigins("*");
    }

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        sessions.add(session);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        sessions.remove(session);
    }

    /**
     * 向所有客户端推送消息
     */
    public void pushMsgToAll(String msg) throws IOException {
        for (WebSocketSession session : sessions) {
            // Locking the session keeps two concurrent pushes from writing to the same session at
            // once; the isOpen check skips sessions that have closed but have not yet been
            // removed.
            synchronized (session) {
                if (session.isOpen()) {
                    // An IOException here ends the loop, so later sessions miss this message.
                    session.sendMessage(new TextMessage(msg));
                }
            }
        }
    }
}
