/* Stand-in for the app's backend (the hosts in unnamed.AppUrls, not served): a local HTTP server that answers from a JSON data file. */
package com.quaronia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's requests on 127.0.0.1 in the envelope the app parses:
 * {@code {"code": 0, "message": "", "data": ...}} (HTTP 200, whatever the path).
 *
 * <p>The app posts every request as a JSON object to the host itself (its paths are empty), so the answer
 * is picked from the request body. The data file given at start is a JSON object:
 * <pre>
 * {
 *   "answers": [
 *     { "keys": ["loginType"],                    "data": { "userId": "device-1", "vip": 0 } },
 *     { "keys": ["key"], "values": {"key": ""},   "data": { "value": "" } },
 *     { "keys": [],                               "data": { "newUserUseMaterialAbValue": 1 } },
 *     { "keys": ["phone"], "code": 1001, "message": "refused", "data": null }
 *   ]
 * }
 * </pre>
 * An answer matches a request whose body has every name listed in {@code keys} and, for each entry of
 * {@code values}, that name with that JSON value. Among the answers that match, the one with the most
 * conditions (names in keys and values together) is sent; on a tie, the first in the file. {@code code}
 * and {@code message} are optional (0 and ""); {@code data} is sent as it stands. An answer with no keys
 * matches any request (a body that is not a JSON object counts as {}). A request that no answer matches
 * gets the error envelope {@code {"code": -1, "message": "no answer for this request", "data": null}}.
 *
 * <p>An answer may also have {@code "echo": {"fusedImage": "mergeInfos.0.merge_face_image"}}: each name is set
 * in {@code data} (an object) to the request body's value at that path (names and array indexes joined by
 * dots), so that a cloud AI job answers with a result made from the image it was sent.
 *
 * <p>{@link #getAnswered()} lists the bodies of the requests answered so far, so that a test can wait for an
 * answer that the page does not show.
 *
 * <p>Start: {@link #start(File)} (a free port) or {@link #start(File, int)}, then {@link #getUrl()} and
 * {@link #stop()}; from a shell: {@code java com.quaronia.stubserver.StubServer <dataFile> [port]}.
 */
public final class StubServer {

    /** The code of the envelope sent when no answer matches. */
    public static final int NO_ANSWER_CODE = -1;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Answer> answers;
    private final List<JsonObject> answered = new CopyOnWriteArrayList<>();

    private StubServer(HttpServer server, ExecutorService executor, List<Answer> answers) {
        this.server = server;
        this.executor = executor;
        this.answers = answers;
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from {@code dataFile}. */
    public static StubServer start(File dataFile) throws IOException {
        return start(dataFile, 0);
    }

    /** Starts a server on {@code port} of 127.0.0.1 (0: a free port) that answers from {@code dataFile}. */
    public static StubServer start(File dataFile, int port) throws IOException {
        List<Answer> answers = readAnswers(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        StubServer stub = new StubServer(server, executor, answers);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The server's base URL, ending with a slash, e.g. http://127.0.0.1:5123/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The bodies of the requests answered so far, oldest first; a body is added once its answer has been sent. */
    public List<JsonObject> getAnswered() {
        return new ArrayList<>(answered);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <dataFile> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer stub = start(new File(args[0]), port);
        System.out.println("StubServer answering on " + stub.getUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JsonObject body = readBody(exchange.getRequestBody());
            byte[] reply = envelopeFor(body).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            answered.add(body);
        } finally {
            exchange.close();
        }
    }

    private JsonObject envelopeFor(JsonObject body) {
        Answer best = null;
        for (Answer answer : answers) {
            if (answer.matches(body) && (best == null || answer.conditions() > best.conditions())) {
                best = answer;
            }
        }
        JsonObject envelope = new JsonObject();
        if (best == null) {
            envelope.addProperty("code", NO_ANSWER_CODE);
            envelope.addProperty("message", "no answer for this request");
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            envelope.addProperty("code", best.code);
            envelope.addProperty("message", best.message);
            envelope.add("data", best.dataFor(body));
        }
        return envelope;
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // not JSON: answered as an empty body
        }
        return new JsonObject();
    }

    private static List<Answer> readAnswers(File dataFile) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("not a JSON object: " + dataFile, e);
        }
        List<Answer> answers = new ArrayList<>();
        JsonArray list = root.has("answers") ? root.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement element : list) {
            answers.add(new Answer(element.getAsJsonObject()));
        }
        return answers;
    }

    /** One entry of the data file's "answers". */
    private static final class Answer {
        final List<String> keys = new ArrayList<>();
        final JsonObject values;
        final int code;
        final String message;
        final JsonElement data;
        final JsonObject echo;

        Answer(JsonObject entry) {
            if (entry.has("keys")) {
                for (JsonElement key : entry.getAsJsonArray("keys")) {
                    keys.add(key.getAsString());
                }
            }
            values = entry.has("values") ? entry.getAsJsonObject("values") : new JsonObject();
            code = entry.has("code") ? entry.get("code").getAsInt() : 0;
            message = entry.has("message") ? entry.get("message").getAsString() : "";
            data = entry.has("data") ? entry.get("data") : JsonNull.INSTANCE;
            echo = entry.has("echo") ? entry.getAsJsonObject("echo") : new JsonObject();
        }

        JsonElement dataFor(JsonObject body) {
            if (echo.size() == 0) {
                return data;
            }
            JsonObject result = data.isJsonObject() ? data.getAsJsonObject().deepCopy() : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : echo.entrySet()) {
                result.add(entry.getKey(), valueAt(body, entry.getValue().getAsString()));
            }
            return result;
        }

        private static JsonElement valueAt(JsonElement element, String path) {
            for (String part : path.split("\\.")) {
                if (element != null && element.isJsonObject()) {
                    element = element.getAsJsonObject().get(part);
                } else if (element != null && element.isJsonArray() && part.matches("\\d+")
                        && Integer.parseInt(part) < element.getAsJsonArray().size()) {
                    element = element.getAsJsonArray().get(Integer.parseInt(part));
                } else {
                    return JsonNull.INSTANCE;
                }
            }
            return element == null ? JsonNull.INSTANCE : element;
        }

        boolean matches(JsonObject body) {
            for (String key : keys) {
                if (!body.has(key)) {
                    return false;
                }
            }
            for (Map.Entry<String, JsonElement> value : values.entrySet()) {
                if (!value.getValue().equals(body.get(value.getKey()))) {
                    return false;
                }
            }
            return true;
        }

        int conditions() {
            int count = keys.size();
            for (String name : values.keySet()) {
                if (!keys.contains(name)) {
                    count++;
                }
            }
            return count;
        }
    }
}
