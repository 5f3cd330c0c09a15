package com.quarero.gac.areavehicle.push;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.elranex.android.push.mqtt.sdk.core.ConnectService;
import com.elranex.android.push.mqtt.sdk.core.MqttActions;
import com.elranex.android.push.mqtt.sdk.core.MqttController;
import com.elranex.android.push.mqtt.sdk.core.MqttMessage;
import com.elranex.android.push.mqtt.sdk.core.MqttServiceGuardReceiver;
import com.quarero.gac.areavehicle.AppHost;

import io.netty.handler.codec.mqtt.MqttQoS;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttEndpoint;
import io.vertx.mqtt.MqttServer;
import io.vertx.mqtt.MqttServerOptions;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MQTT push service (ConnectService) as Android starts it, against an MQTT server on loopback that
 * plays the push server: it accepts the device's connection and pushes messages to it (the SDK subscribes to
 * nothing itself; the push server addresses the device by its client id).
 */
@RunWith(RobolectricTestRunner.class)
public class MqttPushTest {

    /**
     * Written as ANDROID_ID; the device must connect with this client id, and the server pushes on
     * push/ followed by it.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";

    /**
     * Appended on the main thread by the receiver registered in setUp; await and the two-message
     * test scan it.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * Filled from Vert.x threads as connections are accepted, hence a blocking queue that tests
     * poll with a timeout.
     */
    private final BlockingQueue<MqttEndpoint> devices = new LinkedBlockingQueue<>();
    private Vertx vertx;
    private MqttServer pushServer;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.app();
        // the device's id, which the service uses as its MQTT client id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        vertx = Vertx.vertx();
        // Port 0 lets the system choose a free port; actualPort reports it once listen has
        // completed.
        pushServer = MqttServer.create(vertx, new MqttServerOptions().setHost("127.0.0.1").setPort(0))
                .endpointHandler(endpoint -> {
                    // Answers the device's CONNECT with acceptance and no session present, then
                    // hands the endpoint to the test.
                    endpoint.accept(false);
                    devices.add(endpoint);
                });
        // Blocks up to ten seconds so the port is known before any test configures the service.
        pushServer.listen().toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MqttActions.ACTION_CONNECT_SUCCESS);
        filter.addAction(MqttActions.ACTION_CONNECT_FAILED);
        filter.addAction(MqttActions.ACTION_MESSAGE_ARRIVED);
        filter.addAction(MqttActions.ACTION_CONNECTION_LOST);
        // Records every matching broadcast so tests can look for an action after it was sent, not
        // only while waiting.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        // Paho's MqttService, which the SDK's MqttAndroidClient binds to, as Android runs it
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        // Registers Paho's binder for its component, so a bindService call for MqttService
        // receives that service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.onBind(new Intent(app, MqttService.class)));
    }

    @After
    public void drain() throws Exception {
        // The server and Vert.x are closed with the same ten-second bound so sockets and threads
        // are gone before the next test.
        pushServer.close().toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        vertx.close().toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theScheduledServiceConnectsAndBroadcastsWhatThePushServerSends() throws Exception {
        // Configures the loopback server and the app key; the will topic checked below is the
        // pushclient value passed here.
        MqttController.start(app, "127.0.0.1", pushServer.actualPort(), "areavehicle", "signed-router", "pushclient", true);
        ServiceController<ConnectService> service = startScheduledService();

        MqttEndpoint device = devices.poll(10, TimeUnit.SECONDS);
        assertNotNull(device);
        assertEquals(DEVICE, device.clientIdentifier());
        assertEquals("pushclient", device.will().getWillTopic());
        String registration = device.will().getWillMessage().toString();
        // The will message carries the registration JSON, which must name the app key and the
        // Android platform.
        assertTrue(registration, registration.contains("\"appkey\":\"areavehicle\"") && registration.contains("\"platform\":\"ANDROID\""));
        assertNotNull(await(MqttActions.ACTION_CONNECT_SUCCESS));
        // The service stops itself once the connect succeeds, yet the publish below still arrives
        // as a broadcast.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // The server publishes on the device's own topic; the SDK broadcasts it with an
        // MqttMessage extra named message.
        device.publish("push/" + DEVICE, Buffer.buffer("{\"type\":\"order\"}"), MqttQoS.AT_LEAST_ONCE, false, false);

        Intent arrived = await(MqttActions.ACTION_MESSAGE_ARRIVED);
        assertNotNull(arrived);
        MqttMessage message = (MqttMessage) arrived.getSerializableExtra("message");
        assertEquals("push/" + DEVICE, message.getTopic());
        assertEquals("{\"type\":\"order\"}", message.getContent());
    }

    @Test
    public void twoEqualMessagesSentAtMostOnceAreBothBroadcast() throws Exception {
        MqttEndpoint device = connectedDevice();

        for (int i = 0; i < 2; i++) {
            // Two identical QoS-0 publishes; both must become separate arrival broadcasts, so
            // equal content is not merged.
            device.publish("push/" + DEVICE, Buffer.buffer("{\"type\":\"order\"}"), MqttQoS.AT_MOST_ONCE, false, false);
        }

        assertTrue(AppHost.until(() -> broadcasts.stream()
                .filter(intent -> MqttActions.ACTION_MESSAGE_ARRIVED.equals(intent.getAction())).count() == 2));
    }

    @Test
    public void withNoServerSetTheServiceStopsItselfWithoutConnecting() throws Exception {
        // Started without MqttController.start, so no server is configured; create alone leaves it
        // stopped and no connection reaches devices within a second.
        ServiceController<ConnectService> service = Robolectric.buildService(ConnectService.class,
                new Intent(ConnectService.ACTION_START)).create();

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(devices.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void withNoNetworkTheServiceStopsItselfWithoutConnecting() throws Exception {
        // With no active network the scheduled service stops itself before any connection attempt.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MqttController.start(app, "127.0.0.1", pushServer.actualPort(), "areavehicle", "signed-router", "pushclient", true);

        ServiceController<ConnectService> service = startScheduledService();

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(devices.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void aServerThatDoesNotAnswerIsBroadcastAsAFailedConnect() throws Exception {
        int closed;
        // Opening and closing a socket on port 0 yields a port with no listener, so the connect
        // attempt is refused and reported as failed.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        MqttController.start(app, "127.0.0.1", closed, "areavehicle", "signed-router", "pushclient", true);

        startScheduledService();

        assertNotNull(await(MqttActions.ACTION_CONNECT_FAILED));
    }

    @Test
    public void thePushServerDroppingTheDeviceIsBroadcastAsALostConnection() throws Exception {
        MqttEndpoint device = connectedDevice();

        // Closing the endpoint from the server side must surface on the device as
        // ACTION_CONNECTION_LOST.
        device.close();

        assertNotNull(await(MqttActions.ACTION_CONNECTION_LOST));
    }

    @Test
    public void theGuardReceiverSchedulesTheServiceTwoMinutesAfterItsBroadcast() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        app.sendBroadcast(new Intent(app, MqttServiceGuardReceiver.class));
        // At 119 seconds no alarm exists yet; one more second brings it to 120, when the alarm
        // starting ConnectService with ACTION_START appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertNull(alarms.peekNextScheduledAlarm());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent start = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ConnectService.class.getName(), start.getComponent().getClassName());
        assertEquals(ConnectService.ACTION_START, start.getAction());
    }

    /** Android firing the alarm that ServiceGuard set: it starts ConnectService with the alarm's intent. */
    private ServiceController<ConnectService> startScheduledService() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm removes the alarm it returns, so each call consumes the one
        // MqttController.start scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        Intent start = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ConnectService.class.getName(), start.getComponent().getClassName());
        // Building the service with the alarm's intent and calling startCommand(0, 1) mirrors
        // Android starting it from that alarm.
        return Robolectric.buildService(ConnectService.class, start).create().startCommand(0, 1);
    }

    /** The device as the push server sees it, once the scheduled service has connected it. */
    private MqttEndpoint connectedDevice() throws InterruptedException {
        MqttController.start(app, "127.0.0.1", pushServer.actualPort(), "areavehicle", "signed-router", "pushclient", true);
        startScheduledService();
        // Waits up to ten seconds for the server to see the connection and then for the success
        // broadcast, so the returned endpoint is fully connected.
        MqttEndpoint device = devices.poll(10, TimeUnit.SECONDS);
        assertNotNull(await(MqttActions.ACTION_CONNECT_SUCCESS));
        return device;
    }

    /** Runs the app until it broadcasts the action (or ten seconds pass). */
    private Intent await(String action) {
        // 100 rounds of 100 ms give about ten seconds; the first recorded intent with the action
        // is returned, so one broadcast before the call also counts, else null.
        for (int i = 0; i < 100; i++) {
            for (Intent intent : broadcasts) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            AppHost.run(100);
        }
        return null;
    }
}
