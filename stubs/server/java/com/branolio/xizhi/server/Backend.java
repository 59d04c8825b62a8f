/* Stand-in for XiZhi's own back-end server (not available): the answers of every ApiService path,
   computed from the request, the data set in server-data/ and the per-user state kept while it runs. */
package com.branolio.xizhi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

/**
 * 回答格式与客户端 parser 所读一致：{"code":200,"msg":..,"data":..}；201 为无结果，其余为失败（msg 为提示）。
 * 用户以请求头 uid 识别（该头受签名保护）；收藏分组、收藏、订单、资料设置按用户保存在内存中。
 */
class Backend {

    static class Req {
        String method, path, uid, appVersion, host, body = "";
        final Map<String, List<String>> params = new LinkedHashMap<>();

        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        int i(String name) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, new ArrayList<>())) out.addAll(split(v));
            return out;
        }
    }

    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    private final JSONArray companies;
    private final JSONObject misc;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<JSONObject>> groups = new HashMap<>();
    private final Map<String, List<JSONObject>> collects = new HashMap<>();
    private final Map<String, List<JSONObject>> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> messages = new HashMap<>();
    private final Set<String> praises = new HashSet<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final Map<String, Function<Req, JSONObject>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Backend(String companiesJson, String miscJson) {
        companies = JSON.parseArray(companiesJson);
        misc = JSON.parseObject(miscJson);
        for (Object o : misc.getJSONArray("users")) users.put(((JSONObject) o).getString("uid"), (JSONObject) o);
        routeCompanies();
        routeCollects();
        routeArticles();
        routeUsers();
        routeOrders();
    }

    synchronized JSONObject serve(Req req) {
        Function<Req, JSONObject> route = routes.get(req.method + " " + req.path);
        return route == null ? fail(404, "无此接口: " + req.method + " " + req.path) : route.apply(req);
    }

    synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", "success");
        o.put("data", data);
        return o;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private void get(String path, Function<Req, JSONObject> f) {
        routes.put("GET " + path, f);
    }

    private void post(String path, Function<Req, JSONObject> f) {
        routes.put("POST " + path, f);
    }

    /* ---------------- 公司 ---------------- */

    private void routeCompanies() {
        get("/api/timestamp", r -> ok(obj("timestamp", now())));
        get("/hotfix/patch/query", r -> {      // 热修复补丁：按 appId 与 appVersion 找最新补丁
            System.out.println("[xizhi-stub-server] 热修复补丁查询 " + r.p("appId") + " " + r.p("appVersion"));
            JSONObject found = null;
            for (JSONObject p : list(misc.getJSONArray("patches"))) {
                if (p.getString("appid").equals(r.p("appId")) && p.getString("appversion").equals(r.p("appVersion"))
                        && (found == null || p.getIntValue("patchversion") > found.getIntValue("patchversion"))) found = p;
            }
            return found == null ? fail(201, "没有新补丁") : ok(pick(found, "patchversion", "url"));
        });
        get("/api/company/info", r -> withCompany(r, c -> ok(companyInfo(r, c))));
        get("/api/company/status", r -> company(r.p("comguid")) != null ? ok("") : fail(201, "公司不存在"));
        get("/api/company/card", r -> withCompany(r, c -> ok(pick(c, "_id", "comname", "opername", "registcapi", "startdate", "phonenumber"))));
        get("/api/company/business", r -> withCompany(r, c -> ok(pick(c, "shortstatus", "regno", "comname", "opername", "registcapi",
                "econkind", "startdate", "termstart", "termend", "scope", "stockholders", "employs", "branches"))));
        get("/api/company/investments", r -> withCompany(r, c -> ok(pick(c, "stockholders", "invest"))));
        String[][] lists = {{"reports", "reports"}, {"changes", "changes"}, {"auctions", "auctions"}, {"executed", "executed"},
                {"discredit", "discredit"}, {"exceptions", "exceptions"}, {"judgements", "judgements"},
                {"announcements", "announcements"}, {"patents", "patents"}, {"copyrights", "copyrights"},
                {"softwares", "softwares"}, {"trademarks", "trademarks"}};
        for (String[] l : lists) {
            get("/api/company/" + l[0], r -> withCompany(r, c -> ok(page(c.getJSONArray(l[1]), r.i("page"), r.i("pagesize")))));
        }
        get("/api/company/search", r -> {
            if (r.p("keyword").isEmpty()) return fail(400, "请输入要搜索的关键词");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : companyList()) {
                JSONArray extra = match(c, r.p("keyword"), r.i("scope"));
                if (extra != null && inFilters(c, r.p("industry"), r.i("region"), r.i("starttime"), r.i("endtime"),
                        r.i("startcapital"), r.i("endcapital"), 0)) {
                    found.add(entity(c, extra));
                }
            }
            return ok(seekResult(sortCompanies(found, r.i("sort")), r.i("page"), r.i("pagesize")));
        });
        get("/api/company/area", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : companyList()) {
                if (inFilters(c, r.p("industry"), r.i("region"), r.i("buildstart"), r.i("buildend"),
                        r.i("startcapital"), r.i("endcapital"), r.i("status"))) {
                    found.add(entity(c, new JSONArray()));
                }
            }
            return ok(seekResult(found, r.i("page"), r.i("pagesize")));
        });
        get("/api/company/count", r -> {
            int n = 0;
            for (JSONObject c : companyList()) {
                if (match(c, r.p("keyword"), 0) != null && inFilters(c, "", r.i("region"), 0, 0, 0, 0, 0)) n++;
            }
            return ok(obj("count", n));
        });
        post("/api/company/around", r -> {
            Set<String> names = new HashSet<>(r.all("names"));
            JSONArray out = new JSONArray();
            for (JSONObject c : companyList()) {
                if (names.contains(c.getString("comname"))) out.add(pick(c, "_id", "comname"));
            }
            return ok(out);
        });
        get("/api/search/hotwords", r -> {      // 翻过最后一批后从第一批重新开始
            JSONArray words = misc.getJSONArray("hotwords");
            int pages = Math.max(1, (words.size() + r.i("pagesize") - 1) / Math.max(1, r.i("pagesize")));
            return ok(page(words, (Math.max(r.i("page"), 1) - 1) % pages + 1, r.i("pagesize")));
        });
        get("/api/config/regions", r -> ok(misc.getJSONObject("regions")));
        get("/api/config/industries", r -> ok(misc.getJSONObject("industries")));
    }

    private List<JSONObject> companyList() {
        return list(companies);
    }

    private JSONObject company(String id) {
        for (JSONObject c : companyList()) {
            if (c.getString("_id").equals(id)) return c;
        }
        return null;
    }

    private JSONObject withCompany(Req r, Function<JSONObject, JSONObject> f) {
        JSONObject c = company(r.p("comguid"));
        return c == null ? fail(201, "无此公司") : f.apply(c);
    }

    private JSONObject companyInfo(Req r, JSONObject c) {
        JSONObject o = pick(c, "_id", "comname", "opername", "address", "registcapi", "shortstatus", "industry", "scope",
                "startdate", "uptime", "phonenumber");
        JSONObject mine = findCollect(r.uid, c.getString("_id"));
        o.put("is_attention", mine == null ? "0" : mine.getString("_id"));
        String[][] counts = {{"lawsuits", "judgements"}, {"notices", "announcements"}, {"execperson", "discredit"},
                {"executed", "executed"}, {"auctions", "auctions"}, {"trademark", "trademarks"}, {"invest", "invest"},
                {"patent", "patents"}, {"report", "reports"}, {"changerecord", "changes"},
                {"exceptions", "exceptions"}};
        for (String[] k : counts) o.put(k[0], c.getJSONArray(k[1]).size());
        o.put("copyright", c.getJSONArray("copyrights").size() + c.getJSONArray("softwares").size());   // 作品与软件著作权
        return o;
    }

    /** 关键词匹配：返回命中的附加属性（名称命中时为空数组），不命中为 null。scope 1名称 2法人/股东/投资 3高管 4联系电话 5经营范围 0全部 */
    private JSONArray match(JSONObject c, String keyword, int scope) {
        JSONArray extra = new JSONArray();
        if (keyword.isEmpty() || ((scope == 0 || scope == 1) && c.getString("comname").contains(keyword))) return extra;
        if ((scope == 0 || scope == 2) && c.getString("opername").contains(keyword)) {
            extra.add(obj("name", "法定代表人", "value", c.getString("opername")));
        }
        if (scope == 0 || scope == 3) {
            for (Object o : c.getJSONArray("employs")) {
                JSONObject e = (JSONObject) o;
                if (e.getString("name").contains(keyword)) extra.add(obj("name", e.getString("job"), "value", e.getString("name")));
            }
        }
        if (scope == 0 || scope == 4) {
            for (Object o : c.getJSONArray("phonenumber")) {
                if (String.valueOf(o).contains(keyword)) extra.add(obj("name", "联系电话", "value", String.valueOf(o)));
            }
        }
        if (scope == 0 || scope == 2) {
            for (Object o : c.getJSONArray("stockholders")) {
                String name = ((JSONObject) o).getString("stockname");
                if (name.contains(keyword)) extra.add(obj("name", "股东", "value", name));
            }
            for (Object o : c.getJSONArray("invest")) {
                String name = ((JSONObject) o).getString("comname");
                if (name.contains(keyword)) extra.add(obj("name", "对外投资", "value", name));
            }
        }
        if ((scope == 0 || scope == 5) && c.getString("scope").contains(keyword)) {
            extra.add(obj("name", "经营范围", "value", c.getString("scope")));
        }
        return extra.isEmpty() ? null : extra;
    }

    /** 行业（门类或大类ID，"0" 不限）、地区（省或市ID）、成立年限（年，end 为 0 或 18 不限）、注册资本（万元，end 为 0 不限）、状态（1 仅存续/在业） */
    private boolean inFilters(JSONObject c, String industry, int region, int yearFrom, int yearTo,
                              int capitalFrom, int capitalTo, int status) {
        if (!industry.isEmpty() && !"0".equals(industry) && !c.getString("industryid").startsWith(industry)) return false;
        if (region != 0 && region != c.getIntValue("provinceid") && region != c.getIntValue("regionid")) return false;
        Calendar cal = Calendar.getInstance(CHINA);
        int thisYear = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(c.getLongValue("startdate") * 1000L);
        int age = thisYear - cal.get(Calendar.YEAR);
        if (age < yearFrom || (yearTo > 0 && yearTo < 18 && age > yearTo)) return false;
        int capital = c.getIntValue("capital");
        if (capital < capitalFrom || (capitalTo > 0 && capital > capitalTo)) return false;
        String state = c.getString("shortstatus");
        return status != 1 || state.contains("存续") || state.contains("在业");
    }

    private JSONObject entity(JSONObject c, JSONArray extra) {
        JSONObject o = pick(c, "_id", "comname", "opername", "registcapi", "shortstatus", "capital");
        o.put("startdate", c.getString("startdate"));
        o.put("esred", extra);
        return o;
    }

    /** sort：2 资本最高 3 资本最低 4 成立最晚 5 成立最早，其余按默认 */
    private List<JSONObject> sortCompanies(List<JSONObject> list, int sort) {
        Comparator<JSONObject> byCapital = Comparator.comparingInt(o -> o.getIntValue("capital"));
        Comparator<JSONObject> byDate = Comparator.comparingLong(o -> o.getLongValue("startdate"));
        if (sort == 2) list.sort(byCapital.reversed());
        if (sort == 3) list.sort(byCapital);
        if (sort == 4) list.sort(byDate.reversed());
        if (sort == 5) list.sort(byDate);
        return list;
    }

    private JSONObject seekResult(List<JSONObject> found, int page, int size) {
        JSONArray all = new JSONArray();
        for (JSONObject o : found) {
            o.remove("capital");
            all.add(o);
        }
        return obj("data", page(all, page, size), "count", all.size());
    }

    /* ---------------- 收藏 ---------------- */

    private void routeCollects() {
        get("/api/collect/groups", r -> withUser(r, u -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : groupsOf(r.uid)) {
                JSONObject o = pick(g, "_id", "groupname");
                o.put("comnums", inGroup(r.uid, g.getString("_id")).size());
                out.add(o);
            }
            return ok(out);
        }));
        post("/api/collect/group/add", r -> withUser(r, u -> {
            String name = r.p("groupname");
            if (name.isEmpty()) return fail(400, "请输入分组名称");
            for (JSONObject g : groupsOf(r.uid)) {
                if (g.getString("groupname").equals(name)) return fail(409, "分组已存在");
            }
            JSONObject g = obj("_id", "g" + nextId++, "groupname", name);
            groupsOf(r.uid).add(g);
            JSONObject o = pick(g, "_id", "groupname");
            o.put("comnums", 0);
            return ok(o);
        }));
        post("/api/collect/add", r -> withUser(r, u -> {
            JSONObject c = company(r.p("comguid"));
            String groupId = r.p("groupid").isEmpty() ? "0" : r.p("groupid");
            if (c == null) return fail(404, "公司不存在");
            if (group(r.uid, groupId) == null) return fail(404, "分组不存在");
            if (findCollect(r.uid, c.getString("_id")) != null) return fail(409, "已收藏该公司");
            JSONObject item = obj("_id", "f" + nextId++, "comguid", c.getString("_id"), "comname", c.getString("comname"));
            item.put("groupid", groupId);
            collectsOf(r.uid).add(item);
            return ok(pick(item, "_id", "comguid", "comname"));
        }));
        routes.put("DELETE /api/collect", r -> withUser(r, u -> {
            Set<String> ids = new HashSet<>(split(r.body));
            int before = collectsOf(r.uid).size();
            collectsOf(r.uid).removeIf(f -> ids.contains(f.getString("_id")) || ids.contains(f.getString("comguid")));
            return before == collectsOf(r.uid).size() ? fail(404, "收藏不存在") : ok("");
        }));
        post("/api/collect/remove", r -> withUser(r, u -> {
            Set<String> ids = new HashSet<>(r.all("ids"));
            collectsOf(r.uid).removeIf(f -> ids.contains(f.getString("_id")));
            dropEmptyGroups(r.uid, r.all("groups"), null);
            return ok("");
        }));
        post("/api/collect/move", r -> withUser(r, u -> {
            String target = r.p("groupid");
            if (group(r.uid, target) == null) return fail(404, "分组不存在");
            Set<String> ids = new HashSet<>(r.all("ids"));
            for (JSONObject f : collectsOf(r.uid)) {
                if (ids.contains(f.getString("_id"))) f.put("groupid", target);
            }
            dropEmptyGroups(r.uid, r.all("groups"), target);
            return ok("");
        }));
        get("/api/collect/list", r -> withUser(r, u -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : inGroup(r.uid, r.p("groupid"))) out.add(pick(f, "_id", "comguid", "comname"));
            return ok(page(out, r.i("page"), r.i("pagesize")));
        }));
    }

    private List<JSONObject> groupsOf(String uid) {
        return groups.computeIfAbsent(uid, k -> new ArrayList<>(Arrays.asList(obj("_id", "0", "groupname", "默认分组"))));
    }

    private JSONObject group(String uid, String id) {
        for (JSONObject g : groupsOf(uid)) {
            if (g.getString("_id").equals(id)) return g;
        }
        return null;
    }

    private List<JSONObject> collectsOf(String uid) {
        return collects.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private List<JSONObject> inGroup(String uid, String groupId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : collectsOf(uid)) {
            if (f.getString("groupid").equals(groupId)) out.add(f);
        }
        return out;
    }

    private JSONObject findCollect(String uid, String comGuid) {
        if (uid == null || !users.containsKey(uid)) return null;
        for (JSONObject f : collectsOf(uid)) {
            if (f.getString("comguid").equals(comGuid)) return f;
        }
        return null;
    }

    /** 所列分组（默认分组与目标分组除外）清空后随之删除 */
    private void dropEmptyGroups(String uid, List<String> groupIds, String keep) {
        groupsOf(uid).removeIf(g -> {
            String id = g.getString("_id");
            return groupIds.contains(id) && !"0".equals(id) && !id.equals(keep) && inGroup(uid, id).isEmpty();
        });
    }

    /* ---------------- 发现 ---------------- */

    private void routeArticles() {
        get("/api/article/roll", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : rolls()) {
                JSONObject o = link(r, pick(a, "_id", "url", "toppic", "title", "top", "addtime"));
                o.put("isnew", a.getIntValue("addtime") > r.i("newest") ? 1 : 0);
                out.add(o);
            }
            return ok(page(out, r.i("page"), r.i("count")));
        });
        get("/api/article/labels", r -> {
            Set<String> labels = new LinkedHashSet<>();
            for (JSONObject a : rolls()) labels.addAll(a.getJSONArray("labels").toJavaList(String.class));
            JSONArray out = new JSONArray();
            out.addAll(labels);
            return ok(page(out, r.i("page"), r.i("count")));
        });
        get("/api/article/roll/label", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : rolls()) {
                if (a.getJSONArray("labels").contains(r.p("label"))) out.add(link(r, pick(a, "_id", "url", "toppic", "title", "top", "addtime")));
            }
            return ok(page(out, r.i("page"), r.i("count")));
        });
        get("/api/article/roll/new", r -> {
            for (JSONObject a : rolls()) {
                if (a.getIntValue("addtime") > r.i("since")) return ok(obj("addtime", a.getIntValue("addtime")));
            }
            return fail(201, "没有新文章");
        });
        get("/api/article/company", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : rolls()) {
                for (Object t : a.getJSONArray("top")) {
                    if (r.p("comguid").equals(((JSONObject) t).getString("comguid"))) {
                        JSONObject o = link(r, pick(a, "_id", "url", "toppic", "title"));
                        o.put("list", a.getJSONArray("top"));
                        out.add(o);
                        break;
                    }
                }
            }
            return ok(page(out, r.i("page"), r.i("count")));
        });
        post("/api/article/praise", r -> praise(r, "roll:", findRoll(r.p("id"))));
        post("/api/paper/praise", r -> praise(r, "paper:", findPaperArticle(r.p("id"))));
        get("/api/paper/history", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : papers()) out.add(pick(p, "newstitle", "newstime", "newstoppic"));
            return ok(page(out, r.i("page"), r.i("pagesize")));
        });
        get("/api/paper/day", r -> {
            List<JSONObject> papers = papers();          // 新的在前
            int at = 0;
            if (r.i("time") > 0) {
                at = -1;
                for (int k = 0; k < papers.size() && at < 0; k++) {
                    if (papers.get(k).getIntValue("newstime") <= r.i("time")) at = k;
                }
                if (at < 0) return fail(201, "当天没有早报");
            }
            JSONObject p = papers.get(at);
            JSONObject o = pick(p, "newstitle", "newstoppic", "newstime", "brief");
            JSONArray articles = new JSONArray();
            for (Object a : p.getJSONArray("articleInfo")) articles.add(link(r, pick((JSONObject) a, "_id", "url", "toppic", "title", "brief", "relacom", "praise")));
            o.put("articleInfo", articles);
            o.put("nexttimestamp", at > 0 ? papers.get(at - 1).getIntValue("newstime") : 0);
            o.put("pretimestamp", at + 1 < papers.size() ? papers.get(at + 1).getIntValue("newstime") : 0);
            JSONArray days = new JSONArray();
            Calendar day = Calendar.getInstance(CHINA);
            day.setTimeInMillis(p.getLongValue("newstime") * 1000L);
            int month = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
            for (JSONObject other : papers) {
                Calendar d = Calendar.getInstance(CHINA);
                d.setTimeInMillis(other.getLongValue("newstime") * 1000L);
                if (d.get(Calendar.YEAR) * 12 + d.get(Calendar.MONTH) == month) days.add(0, String.valueOf(d.get(Calendar.DAY_OF_MONTH)));
            }
            o.put("monthDays", days);
            return ok(o);
        });
    }

    /** 文章的 url 在数据中是本服务上的路径（文章页由 {@link #articlePage} 给出），回答里补成完整地址 */
    private static JSONObject link(Req r, JSONObject article) {
        String url = article.getString("url");
        if (url != null && url.startsWith("/") && r.host != null) article.put("url", "http://" + r.host + url);
        return article;
    }

    /** 客户端以 WebView 打开的文章页（/article/文章id）：标题与正文；没有该文章时为 null */
    synchronized String articlePage(String path) {
        if (!path.startsWith("/article/")) return null;
        String id = path.substring("/article/".length());
        JSONObject a = findPaperArticle(id);
        if (a == null) a = findRoll(id);
        if (a == null) return null;
        return "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h1>"
                + a.getString("title") + "</h1><p>" + a.getString("content") + "</p></body></html>";
    }

    private List<JSONObject> rolls() {
        List<JSONObject> out = list(misc.getJSONArray("rolls"));
        out.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("addtime")).reversed());
        return out;
    }

    private List<JSONObject> papers() {
        List<JSONObject> out = list(misc.getJSONArray("papers"));
        out.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("newstime")).reversed());
        return out;
    }

    private JSONObject findRoll(String id) {
        for (JSONObject a : rolls()) {
            if (a.getString("_id").equals(id)) return a;
        }
        return null;
    }

    private JSONObject findPaperArticle(String id) {
        for (JSONObject p : papers()) {
            for (Object o : p.getJSONArray("articleInfo")) {
                if (((JSONObject) o).getString("_id").equals(id)) return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject praise(Req r, String kind, JSONObject article) {
        if (article == null) return fail(404, "文章不存在");
        if (!praises.add(kind + r.uid + ":" + article.getString("_id"))) return fail(201, "已赞过");
        article.put("praise", article.getIntValue("praise") + 1);
        return ok(obj("praise", article.getIntValue("praise")));
    }

    /* ---------------- 用户 ---------------- */

    private void routeUsers() {
        post("/api/user/login", r -> {
            JSONObject u = userByMobile(r.p("mobile"));
            if (u == null) return fail(404, "该手机号未注册");
            if (!StubServer.md5(r.p("password")).equals(u.getString("password"))) return fail(401, "密码错误");
            return ok(userVo(u));
        });
        post("/api/user/login/third", r -> {
            if (!StubServer.md5(r.p("openid") + SIGN_SALT).equals(r.p("sign"))) return fail(403, "签名错误");
            String key = r.i("type") == 2 ? "wx_openid" : "qq_openid";
            for (JSONObject u : users.values()) {
                if (r.p("openid").equals(u.getString(key))) return ok(userVo(u));
            }
            JSONObject u = newUser("", "");
            u.put(key, r.p("openid"));
            u.put("nickname", r.p("nickname"));
            u.put("userpic", r.p("userpic"));
            u.put("sex", r.i("sex"));
            return ok(userVo(u));
        });
        post("/api/code/send", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) return fail(400, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.p("mobile"), code);
            System.out.println("[xizhi-stub-server] 验证码 " + r.p("mobile") + ": " + code);
            return ok("");
        });
        post("/api/code/check", r -> codeOk(r) ? ok("") : fail(403, "验证码错误"));
        post("/api/user/register", r -> {
            if (!codeOk(r)) return fail(403, "验证码错误");
            if (userByMobile(r.p("mobile")) != null) return fail(409, "该手机号已注册");
            if (r.p("password").length() < 6) return fail(400, "密码至少6位");
            codes.remove(r.p("mobile"));
            return ok(userVo(newUser(r.p("mobile"), r.p("password"))));
        });
        post("/api/user/password/reset", r -> {
            if (!codeOk(r)) return fail(403, "验证码错误");
            JSONObject u = userByMobile(r.p("mobile"));
            if (u == null) return fail(404, "该手机号未注册");
            if (r.p("password").length() < 6) return fail(400, "密码至少6位");
            codes.remove(r.p("mobile"));
            u.put("password", StubServer.md5(r.p("password")));
            return ok("");
        });
        post("/api/user/bind/mobile", r -> withUser(r, u -> {
            if (!codeOk(r)) return fail(403, "验证码错误");
            JSONObject other = userByMobile(r.p("mobile"));
            if (other != null && other != u) return fail(409, "该手机号已绑定其他账号");
            codes.remove(r.p("mobile"));
            u.put("mobile", r.p("mobile"));
            u.put("username", r.p("mobile"));
            if (!r.p("password").isEmpty()) u.put("password", StubServer.md5(r.p("password")));
            return ok(userVo(u));
        }));
        post("/api/user/bind/third", r -> withUser(r, u -> {
            if (r.p("openid").isEmpty()) return fail(400, "授权失败");
            u.put(r.i("type") == 2 ? "wx_openid" : "qq_openid", r.p("openid"));
            return ok("");
        }));
        get("/api/user/me", r -> withUser(r, u -> {
            JSONObject o = pick(u, "username", "nickname", "sex", "userpic", "usertype", "mobile");
            o.put("is_mobile", u.getString("mobile").isEmpty() ? 0 : 1);
            o.put("is_qq", u.containsKey("qq_openid") ? 1 : 0);
            o.put("is_wx", u.containsKey("wx_openid") ? 1 : 0);
            o.put("ispush", u.getIntValue("ispush"));
            return ok(o);
        }));
        post("/api/user/push", r -> withUser(r, u -> {
            u.put("ispush", r.i("ispush"));
            return ok("");
        }));
        post("/api/user/push/alias", r -> withUser(r, u -> {
            u.put("alias", r.p("alias"));
            return ok("");
        }));
        post("/api/user/profile", r -> withUser(r, u -> {
            u.put("sex", r.i("sex"));
            if (!r.p("userpic").isEmpty()) u.put("userpic", r.p("userpic"));
            if (!r.p("nickname").isEmpty()) u.put("nickname", r.p("nickname"));
            return ok(userVo(u));
        }));
        post("/api/feedback", r -> {
            if (r.p("content").isEmpty()) return fail(400, "请填写反馈内容");
            JSONObject f = obj("uid", r.uid, "content", r.p("content"));
            f.put("type", r.i("type"));
            f.put("contact", r.p("contact"));
            f.put("images", r.all("images"));
            feedbacks.add(f);
            JSONObject answer = ok("");
            answer.put("msg", "感谢您的反馈");
            return answer;
        });
        get("/api/app/update", r -> {
            JSONObject up = misc.getJSONObject("update");
            if (compareVersion(up.getString("version"), r.appVersion) <= 0) return fail(200, "已是最新版本");
            JSONObject answer = fail(901, "");
            answer.put("msg", pick(up, "type", "msg", "updateurl"));
            return answer;
        });
        get("/api/message/list", r -> withUser(r, u -> {      // 公共消息与该用户自己的消息（如订单待支付）
            List<JSONObject> list = list(misc.getJSONArray("messages"));
            list.addAll(messagesOf(r.uid));
            list.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("addtime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject m : list) {
                JSONObject o = pick(m, "addtime", "msgtype", "msgtitle", "content");
                o.put("is_read", 0);
                out.add(o);
            }
            return ok(page(out, r.i("page"), r.i("pagesize")));
        }));
    }

    private JSONObject withUser(Req r, Function<JSONObject, JSONObject> f) {
        JSONObject u = r.uid == null ? null : users.get(r.uid);
        return u == null ? fail(403, "请先登录") : f.apply(u);
    }

    private JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.getString("mobile"))) return u;
        }
        return null;
    }

    private boolean codeOk(Req r) {
        String code = codes.get(r.p("mobile"));
        return code != null && code.equals(r.p("code"));
    }

    private JSONObject newUser(String mobile, String password) {
        String uid = "u" + (2000 + nextId++);
        JSONObject u = obj("uid", uid, "username", mobile, "nickname", mobile.isEmpty() ? "析知用户" : "用户" + mobile.substring(7));
        u.put("mobile", mobile);
        u.put("password", password.isEmpty() ? "" : StubServer.md5(password));
        u.put("sex", 0);
        u.put("userpic", "");
        u.put("usertype", 1);
        u.put("vipbegin", 0);
        u.put("vipend", 0);
        users.put(uid, u);
        return u;
    }

    private JSONObject userVo(JSONObject u) {
        JSONObject o = pick(u, "uid", "username", "nickname", "sex", "userpic", "mobile", "vipbegin", "vipend", "usertype");
        o.put("is_mobile", u.getString("mobile").isEmpty() ? 0 : 1);
        o.put("detailcount", 0);
        o.put("searchcount", 0);
        return o;
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(number(x, k), number(y, k));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int k) {
        try {
            return k < parts.length ? Integer.parseInt(parts[k].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /* ---------------- 订单 ---------------- */

    private void routeOrders() {
        get("/api/order/configs", r -> ok(misc.getJSONArray("orderconfigs")));
        get("/api/order/list", r -> withUser(r, u -> {
            JSONArray out = new JSONArray();
            List<JSONObject> list = new ArrayList<>(ordersOf(r.uid));
            for (int k = list.size() - 1; k >= 0; k--) out.add(pick(list.get(k), "_id", "addtime", "state", "vipyear"));
            return out.isEmpty() ? fail(201, "暂无订单") : ok(out);
        }));
        get("/api/order/detail", r -> withUser(r, u -> {
            JSONObject o = order(r.uid, r.p("id"));
            return o == null ? fail(404, "订单不存在")
                    : ok(pick(o, "orderno", "addtime", "paytype", "price", "state", "vipyear", "chargeid"));
        }));
        post("/api/pay/charge", r -> withUser(r, u -> {
            JSONObject config = null;
            for (Object o : misc.getJSONArray("orderconfigs")) {
                if (((JSONObject) o).getIntValue("viptype") == r.i("viptype")) config = (JSONObject) o;
            }
            if (config == null) return fail(404, "没有该会员类型");
            int id = nextId++;
            JSONObject o = obj("_id", "o" + id, "orderno", String.format("XZ%d%04d", now(), id));
            o.put("addtime", now());
            o.put("paytype", r.i("paytype"));
            o.put("price", config.getIntValue("price"));
            o.put("state", 0);
            o.put("vipyear", config.getIntValue("viptype"));
            o.put("chargeid", "ch_" + StubServer.md5(o.getString("orderno")).substring(0, 24));
            ordersOf(r.uid).add(o);
            JSONObject m = obj("addtime", now(), "msgtype", 0, "msgtitle", "订单待支付");
            m.put("content", "析知会员" + o.getIntValue("vipyear") + "年，订单号 " + o.getString("orderno"));
            messagesOf(r.uid).add(m);
            return ok(charge(o));
        }));
        post("/api/pay/charge/order", r -> withUser(r, u -> {
            JSONObject o = order(r.uid, r.p("id"));
            if (o == null) return fail(404, "订单不存在");
            return o.getIntValue("state") != 0 ? fail(409, "订单已支付") : ok(charge(o));
        }));
    }

    private List<JSONObject> ordersOf(String uid) {
        return orders.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private List<JSONObject> messagesOf(String uid) {
        return messages.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** id 为订单ID或其支付凭据ID（订单详情页以 chargeid 重新支付） */
    private JSONObject order(String uid, String id) {
        for (JSONObject o : ordersOf(uid)) {
            if (o.getString("_id").equals(id) || o.getString("chargeid").equals(id)) return o;
        }
        return null;
    }

    /** Ping++ 支付凭据 */
    private JSONObject charge(JSONObject order) {
        JSONObject c = obj("id", order.getString("chargeid"), "object", "charge");
        c.put("order_no", order.getString("orderno"));
        c.put("amount", order.getIntValue("price") * 100);
        c.put("channel", order.getIntValue("paytype") == 2 ? "wx" : "alipay");
        c.put("currency", "cny");
        c.put("subject", "析知会员" + order.getIntValue("vipyear") + "年");
        c.put("paid", false);
        return c;
    }

    /* ---------------- 工具 ---------------- */

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k + 1 < kv.length; k += 2) o.put((String) kv[k], kv[k + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (from.containsKey(k)) o.put(k, from.get(k));
        }
        return o;
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : array) out.add((JSONObject) o);
        return out;
    }

    /** page 从 1 起；size 不大于 0 时不分页 */
    private static JSONArray page(JSONArray list, int page, int size) {
        if (list == null) return new JSONArray();
        if (size <= 0) return list;
        int from = (Math.max(page, 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int k = from; k < Math.min(list.size(), from + size); k++) out.add(list.get(k));
        return out;
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
