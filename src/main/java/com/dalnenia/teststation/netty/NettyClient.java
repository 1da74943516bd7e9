/*
 * Keeps one process-wide client that runs Netty on a single daemon event-loop thread. connectAsyn
 * runs connect on a new thread, which builds a pipeline of line splitter, UTF-8 decoder and
 * LineHandler and waits for the connection. LineHandler then stores the live channel, reports
 * status, logs in and passes each line to the listener set with setListener. sendMsgToServer and
 * disconnect read the shared volatile channel, which is null whenever no link is up, and setStatus
 * keeps connectStatus and Constants.TcpLoginSuccess in step with the link.
 */
package com.dalnenia.teststation.netty;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.util.concurrent.DefaultThreadFactory;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The single TCP link to the platform at HOST:TCP_PORT. Inbound data is split into lines and each
 * line goes to the listener; outbound bytes are written as given. Link changes are posted on RxBus
 * as EventSocket; each new link logs in.
 */
public class NettyClient {
    public static String HOST = "127.0.0.1";
    public static int TCP_PORT = 8190;
    /**
     * A line longer than 64 KiB makes LineBasedFrameDecoder fire an exception, and exceptionCaught
     * answers it by closing the link. Delimiters are stripped, so lines arrive without \n or \r\n.
     */
    private static final int MAX_LINE = 64 * 1024;
    private static NettyClient INSTANCE;

    public interface NettyListener {
        void onMessageResponse(String line);
    }

    /**
     * One daemon thread runs all I/O and every LineHandler callback, so the listener is called on
     * that thread, not on the main thread.
     */
    private final EventLoopGroup group = new NioEventLoopGroup(1, new DefaultThreadFactory("netty-client", true));
    private NettyListener listener;
    private volatile Channel channel;
    private volatile boolean connectStatus = false;

    public static synchronized NettyClient getInstance() {
        if (INSTANCE == null) INSTANCE = new NettyClient();
        return INSTANCE;
    }

    public void setListener(NettyListener listener) {
        this.listener = listener;
    }

    public boolean getConnectStatus() {
        return connectStatus;
    }

    /** Connects on a background thread; does nothing while a link is up. */
    public void connectAsyn() {
        new Thread(this::connect, "netty-connect").start();
    }

    private synchronized void connect() {
        if (channel != null && channel.isActive()) return;
        Bootstrap bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LineBasedFrameDecoder(MAX_LINE))
                                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                .addLast(new LineHandler());
                    }
                });
        // Blocks the background thread for at most the 10000 ms connect timeout. On success
        // nothing more happens here, because channelActive does the rest.
        ChannelFuture future = bootstrap.connect(HOST, TCP_PORT).awaitUninterruptibly();
        if (!future.isSuccess()) {
            Log.e("NettyClient", "connect " + HOST + ":" + TCP_PORT + " failed: " + future.cause());
            // Posts EventSocket(0); connect itself does not try again.
            setStatus(false);
        }
    }

    public void disconnect() {
        Channel ch = channel;
        // Waits for the close; channelInactive then clears channel and posts status 0.
        if (ch != null) ch.close().awaitUninterruptibly();
    }

    /** Writes the bytes; false when there is no link. */
    public boolean sendMsgToServer(byte[] data, ChannelFutureListener listener) {
        // Reads the volatile field once, so the check and the write use the same channel even if
        // the link drops in between.
        Channel ch = channel;
        if (ch == null || !ch.isActive()) return false;
        // wrappedBuffer shares the array instead of copying it, so the caller must not change data
        // until the write completes; the listener then sees success or failure.
        ch.writeAndFlush(Unpooled.wrappedBuffer(data)).addListener(listener);
        return true;
    }

    /** The platform login with the signed-in user's tcpkey and phone; the reply is read by NettyMsgAnalyse. */
    private static void login() {
        // Runs on the event-loop thread. With no stored "User", the link stays up without a TCP
        // login.
        String json = SPUtils.getInstance().getString("User");
        if (TextUtils.isEmpty(json)) return;
        UserBean user = new Gson().fromJson(json, UserBean.class);
        NettySendCommandBean.commandLogin(user.getTcpkey(), user.getPhone());
    }

    private void setStatus(boolean up) {
        connectStatus = up;
        // Losing the link also drops the TCP login, so each new link has to log in again.
        if (!up) Constants.TcpLoginSuccess = false;
        RxBus.getDefault().post(new EventSocket(up ? 1 : 0));
    }

    private class LineHandler extends SimpleChannelInboundHandler<String> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            // Set before the status event goes out, so subscribers that send at once find a live
            // channel.
            channel = ctx.channel();
            setStatus(true);
            login();
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            // A channel that closes after a newer one became active is ignored, so it cannot clear
            // the newer link.
            if (channel != ctx.channel()) return;
            channel = null;
            setStatus(false);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            if (listener != null) listener.onMessageResponse(line);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Log.e("NettyClient", "link error", cause);
            // Closing leads to channelInactive, which reports the link down.
            ctx.close();
        }
    }
}
