/*
 * Stand-in for the firm's HTTP API, which these machines cannot reach: a small local HTTP server doing the
 * real work on an in-memory store filled from its own seed data. It answers with the API's envelope
 * ({"success", "status", "result", "msg"}) on the paths the app calls. The app reaches it through the
 * setting SharedPreferences("login").url_domain, which tests and the start command point at this server.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FirmApiStub implements AutoCloseable {

    /** Seconds a token lives. */
    public static final long EXPIRES_IN = 86400;

    private final Gson gson = new Gson();
    private final HttpServer server;

    /** account -> user record (password, id, name) */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** access or refresh token -> account */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** account -> codes of the functions the user put on the dashboard */
    public final Map<String, List<String>> commonFunctions = new ConcurrentHashMap<>();
    /** time-sheet entries: id, account, workDate (yyyy-MM-dd), status, hoursWorked, caseName, employeeName, narrative */
    public final List<Map<String, Object>> timesheets = new ArrayList<>();
    /** the records of each list ("casematter", "timesheet", "billing", "receipt") */
    public final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** the fields each list can be sorted by and searched on */
    private static final Map<String, List<String>> SORT_FIELDS = Map.of(
            "casematter", List.of("creationTime", "caseName", "serialId"),
            "timesheet", List.of("creationTime", "workDate", "hoursWorked"),
            "billing", List.of("creationTime", "amount", "billingNo"),
            "receipt", List.of("creationTime", "amount", "receiptDate"));
    private static final Map<String, List<String>> SEARCH_FIELDS = Map.of(
            "casematter", List.of("caseName", "clientName", "serialId"),
            "timesheet", List.of("caseName", "narrative"),
            "billing", List.of("billingNo", "clientName"),
            "receipt", List.of("receiptNo", "clientName"));
    /** items awaiting a user's confirmation: account, kind (the dashboard's label), confirmed */
    public final List<Map<String, Object>> confirmations = new ArrayList<>();
    /** workflow action -> the state a record must be in for it and the state it then goes to (delete: none) */
    private static final Map<String, String[]> TRANSITIONS = Map.of(
            "submit", new String[] {"Draft", "Submitted"}, "pass", new String[] {"Submitted", "Approved"},
            "reject", new String[] {"Submitted", "Draft"}, "delete", new String[] {"Draft", null});
    /** workflow module -> its states as the app lists them ("audit", "manage", "myList") */
    public final Map<String, Map<String, Object>> flowStates = new ConcurrentHashMap<>();
    /** the live-message hub (SignalR) under /signalr */
    public final HubStub hub = new HubStub();

    private FirmApiStub(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on [port] (0: any free port). */
    public static FirmApiStub start(int port) throws IOException {
        return new FirmApiStub(port);
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        hub.close();
        server.stop(0);
    }

    private void seed() {
        addUser("lawyer", "fd2024", 1, "Li Ming");
        addUser("assistant", "fd2024", 2, "Wang Fang");
        commonFunctions.put("lawyer", new ArrayList<>(List.of("CaseList", "WorkingHoursList")));
        commonFunctions.put("assistant", new ArrayList<>(List.of("FinanceList")));
        String today = java.time.LocalDate.now().toString();
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        addCase("lawyer", "Li Ming", "(2026) FD-0001", "Acme Ltd. contract dispute", "Acme Ltd.", "Submitted", "2026-11-02 09:00:00");
        addCase("lawyer", "Li Ming", "(2026) FD-0002", "Harbour Bank loan review", "Harbour Bank", "Approved", "2026-11-20 10:30:00");
        addCase("assistant", "Wang Fang", "(2026) FD-0003", "Zhang trademark filing", "Zhang Wei", "Draft", "2026-12-01 14:00:00");
        addFeeRates();
        record("billing", "billingNo", "BL-2026-001", "caseName", "Acme Ltd. contract dispute", "clientName", "Acme Ltd.",
                "amount", 12000.0, "flowState", "Submitted", "flowStateName", "Submitted", "creationTime", "2026-11-30 08:00:00");
        record("billing", "billingNo", "BL-2026-002", "caseName", "Harbour Bank loan review", "clientName", "Harbour Bank",
                "amount", 8000.0, "flowState", "Approved", "flowStateName", "Approved", "creationTime", "2026-12-03 08:00:00");
        record("receipt", "receiptNo", "RC-2026-001", "caseName", "Harbour Bank loan review", "clientName", "Harbour Bank",
                "amount", 8000.0, "receiptDate", "2026-12-05", "creationTime", "2026-12-05 16:00:00");
        addTimesheet("lawyer", today, "Submitted", 2.5);
        addTimesheet("lawyer", today, "Approved", 1.0);
        addTimesheet("lawyer", yesterday, "Incomplete", 3.0);
        addConfirmation("lawyer", "\u8d26\u5355");
        addConfirmation("lawyer", "\u8d26\u5355");
        addConfirmation("lawyer", "\u5206\u914d");
        for (String module : List.of("CaseMatter", "CaseMatterAndCsrRequest", "Timesheet", "FinancialBilling")) {
            Map<String, Object> states = new LinkedHashMap<>();
            states.put("audit", List.of(flowState(module, "Submitted", "PendingApproval", "Pass", "Reject")));
            states.put("manage", List.of(flowState(module, "Approved", "Approved")));
            states.put("myList", List.of(flowState(module, "Draft", "Draft", "Edit", "Submit", "Delete")));
            flowStates.put(module.toLowerCase(), states);
        }
        addSplitAndMerge();
        addCaseLawyers();
        addRelatedParties();
    }

    private void addTimesheet(String account, String workDate, String status, double hours) {
        timesheets.add(record("timesheet", "account", account, "workDate", workDate, "status", status, "hoursWorked", hours,
                "caseName", "Acme Ltd. contract dispute", "employeeName", users.get(account).get("name"),
                "narrative", "Drafting and review", "flowState", status, "flowStateName", status,
                "creationTime", workDate + " 18:00:00"));
    }

    private void addCase(String account, String lawyer, String serialId, String name, String client, String state, String created) {
        record("casematter", "inchargeLawyer", account, "inchargeLawyerName", lawyer, "serialId", serialId, "caseName", name,
                "clientName", client, "flowState", state, "flowStateName", state, "creationTime", created);
    }

    /** Adds a record (an id and the given field, value pairs) to [list]. */
    private Map<String, Object> record(String list, Object... fieldsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", UUID.randomUUID().toString());
        for (int i = 0; i < fieldsAndValues.length; i += 2) row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        records.computeIfAbsent(list, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(row);
        return row;
    }

    private void addConfirmation(String account, String kind) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account", account);
        row.put("kind", kind);
        row.put("confirmed", false);
        confirmations.add(row);
    }

    /** A workflow state and the actions it offers (each: name, displayName, sort) */
    private static Map<String, Object> flowState(String module, String state, String name, String... actions) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", module + "-" + state);
        row.put("flowState", state);
        row.put("name", name);
        row.put("displayName", name);
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (int i = 0; i < actions.length; i++) dtos.add(Map.of("name", actions[i], "displayName", actions[i], "sort", i));
        row.put("flowActionDtos", dtos);
        return row;
    }

    private void addUser(String account, String password, int id, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(id));
        user.put("userName", account);
        user.put("password", password);
        user.put("name", name);
        user.put("displayName", name);
        user.put("positionNames", List.of(account.equals("lawyer") ? "Partner" : "Legal assistant"));
        user.put("officeName", "Beijing");
        users.put(account, user);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String account = account(exchange);
        try {
            if (path.equals("/api/login") && exchange.getRequestMethod().equals("POST")) {
                login(exchange);
            } else if (path.equals("/api/login/refreshtoken")) {
                refresh(exchange, query.get("token"));
            } else if (path.startsWith("/files/")) {
                // a stored file's own link, which (like a storage host's signed link) carries its key, not a token
                serveFile(exchange, path.substring("/files/".length()), query.get("key"));
            } else if (account == null) {
                reply(exchange, 401, failure(401, "Unauthorized"));
            } else if (path.startsWith("/signalr")) {
                hub.handle(exchange, path, query, account);
            } else if (path.equals("/api/services/app/user/getcurrentuserinfo")) {
                Map<String, Object> info = new LinkedHashMap<>(users.get(account));
                info.remove("password");
                reply(exchange, 200, success(info));
            } else if (path.equals("/api/common/usercustomsetting/commonly/used/feature")) {
                reply(exchange, 200, success(commonFunctions.getOrDefault(account, List.of())));
            } else if (path.equals("/api/common/usercustomsetting/commonly/used/feature/save")) {
                List<String> codes = gson.fromJson(text(exchange), new TypeToken<List<String>>() {}.getType());
                commonFunctions.put(account, new ArrayList<>(codes));
                reply(exchange, 200, success(true));
            } else if (path.equals("/api/home/wait-confirm")) {
                waitConfirm(exchange, account);
            } else if (path.equals("/api/web/timesheets/timesheetpreferences/timesheetpreferences/getpreferences")) {
                reply(exchange, 200, success(Map.of("timerPreferences", Map.of("minimumTimingUnit", 6))));
            } else if (path.equals("/api/web/timesheets/timesheet/timesheet/getweekstatistics")) {
                weekStatistics(exchange, account);
            } else if (path.equals("/api/web/business/csr/csrpreprocess/getsegment")) {
                // this service answers under "response"
                reply(exchange, 200, Map.of("success", true, "status", 200, "response", segments(String.valueOf(body(exchange).get("word")))));
            } else if (path.equals("/api/web/business/csr/csrrequest/getconflictresults")) {
                // this service answers under "response"
                reply(exchange, 200, Map.of("success", true, "status", 200, "response", conflictResults(query.get("id"))));
            } else if (path.equals("/api/web/business/csr/csrpreprocess/getpagelist")) {
                conflicts(exchange);
            } else if (path.matches("/api/web/business/\\w+/(\\w+)/(getpagelist|getmypagelist)")) {
                pageList(exchange, path, account);
            } else if (path.matches("/api/web/business/\\w+/(\\w+)/get")) {
                Object id = exchange.getRequestMethod().equals("GET") ? query.get("id") : body(exchange).get("id");
                Map<String, Object> row = recordById(path.split("/")[5], id);
                reply(exchange, 200, row == null ? failure(404, "No such record") : success(row));
            } else if (path.matches("/api/web/business/\\w+/(\\w+)/create")) {
                create(exchange, path.split("/")[5], account);
            } else if (path.matches("/api/web/business/\\w+/(\\w+)/(submit|pass|reject|delete)")) {
                transition(exchange, path.split("/")[5], path.split("/")[6]);
            } else if (path.matches("/api/web/business/\\w+/(\\w+)/getlistsetting")) {
                listSetting(exchange, path.split("/")[5]);
            } else if (path.startsWith("/api/web/sys/flowservice/flowapproval/status/")) {
                String module = path.substring(path.lastIndexOf('/') + 1);
                reply(exchange, 200, success(flowStates.getOrDefault(module,
                        Map.of("audit", List.of(), "manage", List.of(), "myList", List.of()))));
            } else if (path.equals("/api/web/timesheets/timesheet/timesheet/runningtimer")) {
                runningTimer(exchange, account, query);
            } else if (path.startsWith("/api/web/timesheets/timesheet/timesheet/put/")) {
                putTimesheet(exchange, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.equals("/api/web/timesheets/timesheet/timesheet/updatenarration")) {
                updateNarration(exchange);
            } else if (path.equals("/api/file/upload") && exchange.getRequestMethod().equals("POST")) {
                upload(exchange, account);
            } else if (path.startsWith("/api/file/download/")) {
                downloadLink(exchange, path.substring("/api/file/download/".length()));
            } else if (path.equals("/api/web/timesheets/timesheet/timesheet/split")) {
                splitTimesheet(exchange, account);
            } else if (path.equals("/api/web/timesheets/timesheet/timesheet/merge")) {
                mergeTimesheets(exchange);
            } else if (path.equals("/api/web/sys/user/getlawyerlist")) {
                lawyerList(exchange);
            } else {
                reply(exchange, 404, failure(404, "No such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, failure(500, String.valueOf(e.getMessage())));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, Object> body = body(exchange);
        String account = String.valueOf(body.get("userName"));
        Map<String, Object> user = users.get(account);
        if (user == null || !user.get("password").equals(String.valueOf(body.get("passWord")))) {
            reply(exchange, 200, failure(500, "Incorrect account or password"));
            return;
        }
        reply(exchange, 200, success(issueToken(account)));
    }

    /** The account whose token the request carries ("Authorization: Bearer <token>"), or null. */
    private String account(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) return null;
        return tokens.get(header.replaceFirst("(?i)^bearer\\s+", "").trim());
    }

    /** One entry per kind of item awaiting the user's confirmation: the kind and how many. */
    private void waitConfirm(HttpExchange exchange, String account) throws IOException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        synchronized (confirmations) {
            for (Map<String, Object> row : confirmations) {
                if (account.equals(row.get("account")) && !Boolean.TRUE.equals(row.get("confirmed"))) {
                    counts.merge((String) row.get("kind"), 1, Integer::sum);
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        counts.forEach((kind, count) -> items.add(new LinkedHashMap<>(Map.of("placeholderKey", kind, "content", String.valueOf(count)))));
        reply(exchange, 200, success(items));
    }

    /** The user's time-sheet entries between startDate and endDate, counted by day and status. */
    private void weekStatistics(HttpExchange exchange, String account) throws IOException {
        Map<String, Object> body = body(exchange);
        String start = String.valueOf(body.get("startDate")), end = String.valueOf(body.get("endDate"));
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        synchronized (timesheets) {
            for (Map<String, Object> entry : timesheets) {
                String day = (String) entry.get("workDate");
                if (!account.equals(entry.get("account")) || day.compareTo(start) < 0 || day.compareTo(end) > 0) continue;
                Map<String, Object> row = rows.computeIfAbsent(day + "|" + entry.get("status"), k -> new LinkedHashMap<>(
                        Map.of("workDate", day, "status", entry.get("status"), "count", 0)));
                row.put("count", (Integer) row.get("count") + 1);
            }
        }
        reply(exchange, 200, success(new ArrayList<>(rows.values())));
    }

    /**
     * One page of a list: the records the user may see (the "my" list: the user's own), those whose text holds the
     * keyword ("filter") and whose advanced-search fields hold the values given, sorted by "toOrderBy" ("field asc|desc").
     */
    private void pageList(HttpExchange exchange, String path, String account) throws IOException {
        String[] parts = path.split("/");
        String list = parts[5];
        boolean mine = parts[6].equals("getmypagelist") || list.equals("timesheet");
        Map<String, Object> body = body(exchange);
        String keyword = body.get("filter") == null ? "" : String.valueOf(body.get("filter")).toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(records.getOrDefault(list, List.of()))) {
            if (mine && !account.equals(row.getOrDefault("inchargeLawyer", row.getOrDefault("account", account)))) continue;
            if (!keyword.isEmpty() && row.values().stream().noneMatch(v -> String.valueOf(v).toLowerCase().contains(keyword))) continue;
            boolean matches = true;
            for (String field : SEARCH_FIELDS.getOrDefault(list, List.of())) {
                Object wanted = body.get(field);
                if (wanted != null && !String.valueOf(row.get(field)).toLowerCase().contains(String.valueOf(wanted).toLowerCase())) matches = false;
            }
            // the dashboard's week strip opens the time sheets of one day and status
            for (String field : List.of("workDate", "status")) if (list.equals("timesheet") && body.get(field) instanceof String && !body.get(field).equals(row.get(field))) matches = false;
            if (matches) rows.add(row);
        }
        String[] order = String.valueOf(body.getOrDefault("toOrderBy", "creationTime desc")).split("\\s+");
        java.util.Comparator<Map<String, Object>> comparator = (a, b) -> a.get(order[0]) instanceof Number && b.get(order[0]) instanceof Number
                ? Double.compare(((Number) a.get(order[0])).doubleValue(), ((Number) b.get(order[0])).doubleValue())
                : String.valueOf(a.get(order[0])).compareTo(String.valueOf(b.get(order[0])));
        rows.sort(order.length > 1 && order[1].equalsIgnoreCase("asc") ? comparator : comparator.reversed());
        int size = ((Number) body.getOrDefault("size", 20)).intValue(), page = ((Number) body.getOrDefault("page", 1)).intValue();
        int from = Math.min(rows.size(), (page - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", rows.subList(from, Math.min(rows.size(), from + size)));
        result.put("dataCount", rows.size());
        reply(exchange, 200, success(result));
    }

    /** The record of [list] with the id [id], or null. */
    private Map<String, Object> recordById(String list, Object id) {
        return new ArrayList<>(records.getOrDefault(list, List.of())).stream()
                .filter(r -> r.get("id").equals(String.valueOf(id))).findFirst().orElse(null);
    }

    /** Stores a submitted form: into the record of its id when there is one (an edit), else as a new draft of the user. */
    private void create(HttpExchange exchange, String list, String account) throws IOException {
        Map<String, Object> body = body(exchange);
        Map<String, Object> edited = recordById(list, body.get("id"));
        Map<String, Object> row = edited != null ? edited : record(list, "inchargeLawyer", account, "flowState", "Draft", "flowStateName", "Draft",
                "creationTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        body.forEach((field, value) -> {
            if (!field.equals("id")) row.put(field, value);
        });
        // a new time sheet is the user's entry, ready to submit, and counts on the week strip
        if (edited == null && list.equals("timesheet")) {
            row.putAll(Map.of("account", account, "employeeName", users.get(account).get("name"), "status", "Ready"));
            synchronized (timesheets) { timesheets.add(row); }
        }
        reply(exchange, 200, success(row));
    }

    /**
     * A workflow action on the records of the body (one {id} or a list of them): each must be in the state the action
     * starts from, else nothing changes and the answer names the first that is not; then each goes to the next state.
     */
    private void transition(HttpExchange exchange, String list, String action) throws IOException {
        String text = text(exchange);
        List<Map<String, Object>> items = text.trim().startsWith("[")
                ? gson.fromJson(text, new TypeToken<List<Map<String, Object>>>() {}.getType())
                : List.of(gson.<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() {}.getType()));
        String[] transition = TRANSITIONS.get(action);
        List<Map<String, Object>> store = records.getOrDefault(list, List.of()), rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> item : items) {
                Map<String, Object> row = recordById(list, item.get("id"));
                if (row == null || !transition[0].equals(row.get("flowState"))) {
                    reply(exchange, 200, failure(500, row == null ? "No such record" : "Cannot " + action + ": " + row.get("caseName") + " is " + row.get("flowState")));
                    return;
                }
                rows.add(row);
            }
            for (Map<String, Object> row : rows) {
                if (transition[1] == null) store.remove(row);
                else {
                    row.put("flowState", transition[1]);
                    row.put("flowStateName", transition[1]);
                }
            }
        }
        reply(exchange, 200, success(rows.size()));
    }

    /** The sort and advanced-search fields of a list. */
    private void listSetting(HttpExchange exchange, String list) throws IOException {
        List<Map<String, Object>> sortFields = new ArrayList<>(), searchFields = new ArrayList<>();
        for (String field : SORT_FIELDS.getOrDefault(list, List.of())) sortFields.add(Map.of("fieldName", field, "description", field));
        for (String field : SEARCH_FIELDS.getOrDefault(list, List.of())) searchFields.add(Map.of("inputFieldName", field, "description", field));
        reply(exchange, 200, success(Map.of("orderBy", Map.of("fieldList", sortFields), "advancedWhere", Map.of("fieldList", searchFields))));
    }

    private void refresh(HttpExchange exchange, String token) throws IOException {
        String account = token == null ? null : tokens.get(token);
        if (account == null) {
            reply(exchange, 404, failure(404, "Unknown refresh token"));
            return;
        }
        reply(exchange, 200, success(issueToken(account)));
    }

    public Map<String, Object> issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("token_type", "Bearer");
        result.put("expires_in", EXPIRES_IN);
        return result;
    }

    private static Map<String, Object> success(Object result) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("status", 200);
        envelope.put("result", result);
        return envelope;
    }

    private static Map<String, Object> failure(int status, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("status", status);
        envelope.put("msg", msg);
        return envelope;
    }

    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        Map<String, Object> map = gson.fromJson(text(exchange), new TypeToken<Map<String, Object>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    private static String text(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void reply(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The conflict pre-check

    /** The words of a party's name: split at spaces and punctuation, each once. */
    private static List<String> segments(String word) {
        return java.util.Arrays.stream(word.split("[\\s\\p{Punct}\u3000-\u303f\uff0c\uff1b]+")).filter(w -> !w.isEmpty()).distinct().toList();
    }

    /** The cases whose parties (client, opposite party, potential third party) hold one of the keywords sent. */
    private void conflicts(HttpExchange exchange) throws IOException {
        Map<String, Object> body = body(exchange);
        List<String> keywords = new ArrayList<>();
        for (String field : List.of("keywords", "clientName", "oppositeName", "potential3rdPartyName")) {
            if (body.get(field) instanceof List<?> list) list.forEach(k -> keywords.add(String.valueOf(k).toLowerCase()));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(records.getOrDefault("casematter", List.of()))) {
            boolean conflict = false;
            for (String party : List.of("clientName", "oppositeName", "potential3rdPartyName")) {
                String name = String.valueOf(row.getOrDefault(party, "")).toLowerCase();
                if (!name.isEmpty() && keywords.stream().anyMatch(name::contains)) conflict = true;
            }
            if (conflict) rows.add(row);
        }
        reply(exchange, 200, success(Map.of("data", rows, "dataCount", rows.size())));
    }

    /**
     * The conflict results of the case [id]: the other cases that have one of its parties (client or opposite
     * party), each with its csrExemptionList, one entry per lawyer of that case who is to confirm the exemption:
     * inChargeLawyer, userStatus ("Leave" when away), isConfirm and isConflict.
     */
    private List<Map<String, Object>> conflictResults(Object id) {
        Map<String, Object> own = recordById("casematter", id);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (own == null) return rows;
        List<String> parties = List.of("clientName", "oppositeName");
        for (Map<String, Object> row : new ArrayList<>(records.get("casematter"))) {
            if (row == own || parties.stream().noneMatch(a -> parties.stream().anyMatch(b -> row.get(a) != null
                    && String.valueOf(row.get(a)).equalsIgnoreCase(String.valueOf(own.get(b)))))) continue;
            List<Map<String, Object>> exemptions = new ArrayList<>();
            for (Object entry : (List<?>) row.getOrDefault("caseLawyers", List.of())) {
                Map<?, ?> lawyer = (Map<?, ?>) entry;
                exemptions.add(new LinkedHashMap<>(Map.of("inChargeLawyer", lawyer.get("lawyerName"),
                        "userStatus", lawyer.get("userStatus") == null ? "Active" : lawyer.get("userStatus"),
                        "isConfirm", Boolean.TRUE.equals(lawyer.get("exemptionConfirmed")), "isConflict", true)));
            }
            Map<String, Object> result = new LinkedHashMap<>(row);
            result.put("csrExemptionList", exemptions);
            rows.add(result);
        }
        return rows;
    }

    // ---- the time-sheet timer, hours and narrative ----

    /**
     * The timers of time-sheet entries. POST {ids, timerState}: 0 starts each entry's timer, 1 stops it, adding the
     * time it ran to its accumulatedTime (ms) and storing its hours (hoursWorked, up to the next 0.1 h); the answer is
     * the entries. GET (id): the user's running timers, each {id, accumulatedTime} with the time counted so far.
     */
    private void runningTimer(HttpExchange exchange, String account, Map<String, String> query) throws IOException {
        long now = System.currentTimeMillis();
        if (exchange.getRequestMethod().equals("GET")) {
            List<Map<String, Object>> running = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(records.getOrDefault("timesheet", List.of()))) {
                if (!Integer.valueOf(0).equals(row.get("timerState"))) continue;
                if (!account.equals(row.getOrDefault("account", row.get("inchargeLawyer")))) continue;
                running.add(new LinkedHashMap<>(Map.of("id", row.get("id"), "accumulatedTime", timerMillis(row, now))));
            }
            reply(exchange, 200, success(running));
            return;
        }
        Map<String, Object> body = body(exchange);
        int state = ((Number) body.get("timerState")).intValue();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object id : (List<?>) body.getOrDefault("ids", List.of())) {
            Map<String, Object> row = recordById("timesheet", id);
            if (row == null) {
                reply(exchange, 200, failure(404, "No such time sheet: " + id));
                return;
            }
            synchronized (row) {
                boolean running = Integer.valueOf(0).equals(row.get("timerState"));
                if (state == 0 && !running) {
                    row.put("accumulatedTime", timerMillis(row, now));
                    row.put("timerStartedAt", now);
                    row.put("timerState", 0);
                } else if (state == 1 && running) {
                    long millis = timerMillis(row, now);
                    row.put("accumulatedTime", (double) millis);
                    row.put("hoursWorked", Math.ceil(millis / 360_000.0) / 10);
                    row.remove("timerStartedAt");
                    row.put("timerState", 1);
                }
            }
            rows.add(row);
        }
        reply(exchange, 200, success(rows));
    }

    /** The time an entry's timer has counted at [now] (ms): its accumulatedTime, else its hours, and the run since it started. */
    private long timerMillis(Map<String, Object> row, long now) {
        Object counted = row.get("accumulatedTime");
        double millis = counted instanceof Number ? ((Number) counted).doubleValue()
                : ((Number) row.getOrDefault("hoursWorked", 0)).doubleValue() * 3_600_000;
        Object started = row.get("timerStartedAt");
        return (long) millis + (started instanceof Number ? now - ((Number) started).longValue() : 0);
    }

    /** Saves a time-sheet entry (the body: its fields), its hours (hoursWorked) also as the timer's accumulatedTime. */
    private void putTimesheet(HttpExchange exchange, String id) throws IOException {
        Map<String, Object> row = recordById("timesheet", id);
        Map<String, Object> body = body(exchange);
        if (row == null || !(body.get("hoursWorked") instanceof Number)) {
            reply(exchange, 200, failure(row == null ? 404 : 400, row == null ? "No such time sheet: " + id : "hoursWorked is required"));
            return;
        }
        synchronized (row) {
            body.forEach((field, value) -> {
                if (!List.of("id", "timerState", "timerStartedAt", "accumulatedTime").contains(field)) row.put(field, value);
            });
            row.put("accumulatedTime", ((Number) row.get("hoursWorked")).doubleValue() * 3_600_000);
        }
        reply(exchange, 200, success(row));
    }

    /** Sets a time-sheet entry's narrative ({id, narrative}); the answer: true. */
    private void updateNarration(HttpExchange exchange) throws IOException {
        Map<String, Object> body = body(exchange);
        Map<String, Object> row = recordById("timesheet", body.get("id"));
        if (row == null) {
            reply(exchange, 200, failure(404, "No such time sheet: " + body.get("id")));
            return;
        }
        row.put("narrative", body.get("narrative"));
        reply(exchange, 200, success(true));
    }

    // ---- Documents: uploaded files, their download links and the files themselves ----

    /** uploaded files: id -> id, name, extension, size, account, key (of its link), bytes */
    public final Map<String, Map<String, Object>> files = new ConcurrentHashMap<>();

    /** Stores the multipart body's file part; refuses a request without a file or with an empty one. */
    private void upload(HttpExchange exchange, String account) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String name = null;
        byte[] content = null;
        if (at >= 0) {
            String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                if (headersEnd < 0 || !file.find() || file.start() > headersEnd) continue;
                name = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String data = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                content = data.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (content == null) {
            reply(exchange, 200, failure(400, "No file was sent"));
            return;
        }
        if (content.length == 0) {
            reply(exchange, 200, failure(400, "The file " + name + " is empty"));
            return;
        }
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", UUID.randomUUID().toString());
        stored.put("name", name);
        stored.put("extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        stored.put("size", content.length);
        Map<String, Object> kept = new LinkedHashMap<>(stored);
        kept.put("account", account);
        kept.put("key", UUID.randomUUID().toString().replace("-", ""));
        kept.put("bytes", content);
        files.put((String) stored.get("id"), kept);
        reply(exchange, 200, success(List.of(stored)));
    }

    /** The download link of a stored file, in the "response" of the envelope, as the download service reads it. */
    private void downloadLink(HttpExchange exchange, String id) throws IOException {
        Map<String, Object> file = files.get(id);
        if (file == null) {
            reply(exchange, 200, failure(404, "No such file"));
            return;
        }
        Map<String, Object> envelope = success(null);
        envelope.remove("result");
        envelope.put("response", Map.of("downloadUrl", url() + "files/" + id + "?key=" + file.get("key")));
        reply(exchange, 200, envelope);
    }

    /** The bytes of a stored file, to a link holding its key. */
    private void serveFile(HttpExchange exchange, String id, String key) throws IOException {
        Map<String, Object> file = files.get(id);
        if (file == null || !file.get("key").equals(key)) {
            reply(exchange, 404, failure(404, "No such file"));
            return;
        }
        byte[] bytes = (byte[]) file.get("bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Case lawyers: each case's team, the lawyers by role (lawyerRole), in the case's "caseLawyers" ----

    /**
     * Gives each seeded case its team: its lawyer in charge (InCharge); the second case also its co-working lawyers (CoWork,
     * their shares not yet totalling 100), the lawyer who brought the client (ClientMgmt) and a trainee.
     */
    private void addCaseLawyers() {
        for (Map<String, Object> row : records.getOrDefault("casematter", List.of())) {
            Map<String, Object> inCharge = users.get(String.valueOf(row.get("inchargeLawyer")));
            List<Map<String, Object>> team = new ArrayList<>();
            team.add(caseLawyer(inCharge.get("id"), inCharge.get("name"), "InCharge", 100));
            if ("(2026) FD-0002".equals(row.get("serialId"))) {
                team.add(caseLawyer("3", "Chen Jie", "CoWork", 50));
                team.add(caseLawyer(users.get("assistant").get("id"), users.get("assistant").get("name"), "CoWork", 30));
                team.add(caseLawyer("3", "Chen Jie", "ClientMgmt", 100));
                // a role the case page has no group for
                team.add(caseLawyer("4", "Zhou Lan", "Trainee", 0));
            }
            row.put("caseLawyers", team);
        }
    }

    private static Map<String, Object> caseLawyer(Object userId, Object name, String role, double ratio) {
        Map<String, Object> lawyer = new LinkedHashMap<>();
        lawyer.put("userId", String.valueOf(userId));
        lawyer.put("lawyerName", name);
        lawyer.put("lawyerRole", role);
        lawyer.put("assignRatio", ratio);
        return lawyer;
    }

    // ---- Fee rate: the rates a case detail carries (view type 67 reads "legalServiceFee, employeeRates") ----

    /** The first case's fee: its contract rate and the hourly rate of each person on it. */
    private void addFeeRates() {
        Map<String, Object> acme = records.get("casematter").get(0);
        acme.put("legalServiceFee", new LinkedHashMap<>(Map.of("hourFeeRateType", "MultipleRate", "currency", "CNY", "contractRate", 25000)));
        acme.put("employeeRates", new ArrayList<>(List.of(
                new LinkedHashMap<>(Map.of("employeeName", "Li Ming", "position", "Partner", "currency", "CNY", "rate", 3000)),
                new LinkedHashMap<>(Map.of("employeeName", "Wang Fang", "position", "Legal assistant", "currency", "CNY", "rate", 1250.5)))));
    }

    // ---- Time-sheet split and merge: an entry split into parts, entries merged into one ----

    /** An incomplete entry of the user offers Split and Merge (besides the states seeded above). */
    private void addSplitAndMerge() {
        @SuppressWarnings("unchecked")
        Map<String, Object> states = flowStates.get("timesheet");
        List<Object> mine = new ArrayList<>((List<?>) states.get("myList"));
        mine.add(flowState("Timesheet", "Incomplete", "Incomplete", "Split", "Merge"));
        states.put("myList", mine);
    }

    private static double hours(Object value) {
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Splits the entry {id} into its parts (timesheetItems, each with its hoursWorked): at least two parts, each of
     * some hours, together the entry's hours; the entry keeps the first part, each other part becomes a new entry.
     */
    @SuppressWarnings("unchecked")
    private void splitTimesheet(HttpExchange exchange, String account) throws IOException {
        Map<String, Object> body = body(exchange);
        Map<String, Object> row = recordById("timesheet", body.get("id"));
        List<Map<String, Object>> parts = body.get("timesheetItems") instanceof List ? (List<Map<String, Object>>) body.get("timesheetItems") : List.of();
        double total = row == null ? 0 : hours(row.get("hoursWorked")), sum = 0;
        for (Map<String, Object> part : parts) sum += hours(part.get("hoursWorked"));
        String refused = row == null ? "No such time sheet: " + body.get("id")
                : parts.size() < 2 ? "A split needs two parts at least"
                : parts.stream().anyMatch(part -> hours(part.get("hoursWorked")) <= 0) ? "Each part needs its hours"
                : Math.round(sum * 10) != Math.round(total * 10) ? "The parts' hours (" + Math.round(sum * 10) / 10.0 + ") are not the entry's " + total
                : null;
        if (refused != null) {
            reply(exchange, 200, failure(400, refused));
            return;
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            // a new entry is filled in before it is stored, so that nothing reads it half made
            Map<String, Object> entry = i == 0 ? row : new LinkedHashMap<>(row);
            entry.put("hoursWorked", Math.round(hours(parts.get(i).get("hoursWorked")) * 10) / 10.0);
            if (parts.get(i).get("narrative") != null) entry.put("narrative", parts.get(i).get("narrative"));
            if (i > 0) {
                entry.put("id", UUID.randomUUID().toString());
                records.get("timesheet").add(entry);
                timesheets.add(entry);
            }
            entries.add(entry);
        }
        reply(exchange, 200, success(entries));
    }

    /**
     * Merges the entries {ids} (two at least) into the first: it takes the merged form's hours and narrative
     * (under "timesheet"), the others are removed.
     */
    @SuppressWarnings("unchecked")
    private void mergeTimesheets(HttpExchange exchange) throws IOException {
        Map<String, Object> body = body(exchange);
        List<Object> ids = body.get("ids") instanceof List ? (List<Object>) body.get("ids") : List.of();
        Map<String, Object> form = body.get("timesheet") instanceof Map ? (Map<String, Object>) body.get("timesheet") : body;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> row = recordById("timesheet", id);
            if (row != null) rows.add(row);
        }
        if (rows.size() < 2 || rows.size() != ids.size() || hours(form.get("hoursWorked")) <= 0) {
            reply(exchange, 200, failure(400, rows.size() != ids.size() ? "No such time sheet" : rows.size() < 2
                    ? "A merge needs two entries at least" : "The merged entry needs its hours"));
            return;
        }
        Map<String, Object> kept = rows.get(0);
        kept.put("hoursWorked", Math.round(hours(form.get("hoursWorked")) * 10) / 10.0);
        if (form.get("narrative") != null) kept.put("narrative", form.get("narrative"));
        for (Map<String, Object> row : rows.subList(1, rows.size())) {
            records.get("timesheet").remove(row);
            timesheets.remove(row);
        }
        reply(exchange, 200, success(kept));
    }

    // ---- Related parties: each case's parties ("parties": id, name, partyType), the create form's table rows ----

    /** Gives each seeded case its client; the first case also the opposite party and a third party. */
    private void addRelatedParties() {
        int next = 1;
        for (Map<String, Object> row : records.getOrDefault("casematter", List.of())) {
            List<Map<String, Object>> parties = new ArrayList<>();
            parties.add(party("P" + next++, row.get("clientName"), "Client"));
            if ("(2026) FD-0001".equals(row.get("serialId"))) {
                parties.add(party("P" + next++, "Bright Trading Co.", "OppositeParty"));
                parties.add(party("P" + next++, "Delta Logistics", "ThirdParty"));
            }
            row.put("parties", parties);
        }
    }

    private static Map<String, Object> party(String id, Object name, String partyType) {
        return new LinkedHashMap<>(Map.of("id", id, "name", name, "partyType", partyType));
    }

    // ---- Case lawyers in the case form: the firm's lawyers a role's selector offers ----

    /** The firm's lawyers: its users and everyone on a case's team, each once (id, name). */
    private void lawyerList(HttpExchange exchange) throws IOException {
        Map<String, Map<String, Object>> lawyers = new LinkedHashMap<>();
        for (Map<String, Object> user : users.values()) {
            lawyers.putIfAbsent(String.valueOf(user.get("id")), new LinkedHashMap<>(Map.of("id", user.get("id"), "name", user.get("name"))));
        }
        for (Map<String, Object> row : new ArrayList<>(records.getOrDefault("casematter", List.of()))) {
            if (!(row.get("caseLawyers") instanceof List)) continue;
            for (Object item : (List<?>) row.get("caseLawyers")) {
                if (!(item instanceof Map)) continue;
                Map<?, ?> lawyer = (Map<?, ?>) item;
                lawyers.putIfAbsent(String.valueOf(lawyer.get("userId")),
                        new LinkedHashMap<>(Map.of("id", String.valueOf(lawyer.get("userId")), "name", String.valueOf(lawyer.get("lawyerName")))));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>(lawyers.values());
        rows.sort(java.util.Comparator.comparing(r -> String.valueOf(r.get("id"))));
        reply(exchange, 200, success(rows));
    }
}
