"""Stand-in for the API, statistics, show-flow partner and click servers.

Used by the tests and the README when the real servers cannot be reached; it is NOT the
real servers. All four host names (see stubs/hosts) point at one address, so requests are
dispatched by path only. Data lives in memory below; uploads are kept for the process
lifetime and can be read back with GET on the same path.

    python3 stubs/servers.py [--address 127.0.0.77] [--port 80]
"""
import argparse, datetime, email.parser, email.policy, hashlib, json, re, struct, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

IMG = "http://api.example/img/"
DAY0 = datetime.datetime(2026, 3, 1, 12, 0, 0)
CONDITIONS = ["晴", "多云", "阴", "小雨", "雷阵雨", "小雪"]
WEATHER = {  # city -> three days of (condition, temp, wind)
    "北京": [("晴", "-2℃~8℃", "北风3-4级"), ("多云", "0℃~9℃", "北风2级"), ("小雪", "-4℃~3℃", "西北风4级")],
    "上海": [("多云", "5℃~12℃", "东风2级"), ("小雨", "6℃~10℃", "东南风3级"), ("阴", "7℃~13℃", "东风2级")],
    "长沙": [("小雨", "6℃~11℃", "北风2级"), ("阴", "7℃~13℃", "北风2级"), ("晴", "9℃~18℃", "南风2级")],
    "广州": [("晴", "15℃~24℃", "微风"), ("多云", "16℃~25℃", "东南风2级"), ("雷阵雨", "18℃~26℃", "南风3级")],
}
GAMES = {"g2026": {"title": "春季幸运大抽奖", "prizes": ["一等奖：智能手机", "二等奖：蓝牙耳机", "三等奖：10元话费"]}}
CURRENT_GAME = "g2026"
# id, title, type, category, categoryId, author, version, size, downloadNum, score
APPS = [dict(zip(("id", "title", "type", "category", "categoryId", "author", "version", "size",
                  "downloadNum", "score"), row)) for row in [
    (101, "墨迹天气", 1, "生活", "3", "墨迹风云", "6.0.2", "12.5M", "1200000", "5"),
    (102, "天气通", 1, "生活", "3", "新浪", "4.3.1", "8.1M", "560000", "4"),
    (103, "微信", 1, "社交", "4", "腾讯", "8.0.1", "45.2M", "9800000", "5"),
    (104, "支付宝", 1, "理财", "5", "蚂蚁金服", "10.2.0", "60.3M", "8700000", "4"),
    (105, "愤怒的小鸟", 2, "休闲益智", "21", "Rovio", "3.2.0", "40.0M", "2300000", "4"),
    (106, "植物大战僵尸", 2, "休闲益智", "21", "PopCap", "2.1.0", "55.7M", "3100000", "5"),
    (107, "水果忍者", 2, "动作", "22", "Halfbrick", "1.9.5", "30.4M", "1500000", "3"),
    (108, "高德地图", 3, "出行", "6", "高德软件", "9.1.0", "70.1M", "4200000", "4"),
    (109, "百度输入法", 3, "工具", "1", "百度", "7.8.0", "25.6M", "3900000", "4"),
    (110, "QQ音乐", 3, "影音", "2", "腾讯", "9.5.0", "48.9M", "5100000", "4"),
    (111, "今日头条", 4, "新闻", "7", "字节跳动", "7.2.3", "35.0M", "6600000", "3"),
    (112, "WPS Office", 4, "办公", "8", "金山办公", "11.4.0", "52.8M", "2800000", "4"),
]]
for a in APPS:
    i = a["id"]
    a.update(time=(DAY0 - datetime.timedelta(days=i - 100)).strftime("%Y-%m-%d"), icon=f"{IMG}app{i}.png",
             filemd5=hashlib.md5(a["title"].encode()).hexdigest(),
             intro=f"{a['title']}是一款{a['category']}类应用，当前版本 {a['version']}。",
             imgs=[f"{IMG}app{i}_shot{k}.png" for k in (1, 2, 3)], simgs=[f"{IMG}app{i}_s{k}.png" for k in (1, 2, 3)])
APP_TYPES, SEARCH_TYPE, APP_PAGE = {1, 2, 3, 4}, 5, 10
LIST_KEYS = ("title", "id", "time", "version", "downloadNum", "icon", "size", "score", "category",
             "categoryId", "filemd5", "author")
CHANNELS = {1: "要闻", 2: "体育", 3: "娱乐", 1001: "长沙本地"}
SOURCES = ["新华社", "人民网", "长沙晚报", "新浪新闻"]
MAJOR, SPECIAL = {30, 20, 10}, {28, 14}  # by index, in every channel
NEWS = {tc: [{"id": tc * 1000 + n, "title": f"{name}新闻第{n}条", "intro": f"{name}新闻第{n}条的摘要。",
              "source": SOURCES[n % len(SOURCES)], "img": f"{IMG}news{tc * 1000 + n}.png",
              "originalUrl": f"http://api.example/news/{tc * 1000 + n}.html",
              "releaseTime": (DAY0 - datetime.timedelta(hours=30 - n)).strftime("%Y-%m-%d %H:%M:%S"),
              "special": int(n in SPECIAL), "major": int(n in MAJOR), "index": n, "typeCode": str(tc)}
             for n in range(30, 0, -1)] for tc, name in CHANNELS.items()}
# show-flow partner items; "{city}" in a title is filled with the request's city
AD = {"adTitle": "春季流量包特惠", "content": "下载即送100M流量", "cpapk": "http://tp.partner.example/apk/flow.apk",
      "cpicon": f"{IMG}ad_icon.png", "cpname": "流量助手", "cppackage": "com.example.flow",
      "linkurl": "http://tp.partner.example/ad/sf8", "ctype": "download", "first": 1, "second": 0, "state": 1}
SHOW = [  # id, title, type, image (w, h) or None, extra
    ("sf1", "{city}春季旅游节开幕", "news", (640, 320), {}),  # banner
    ("sf2", "{city}地铁新线下月通车", "news", (300, 200), {}),
    ("sf3", "{city}本周天气：阴雨转晴", "news", (300, 200), {}),
    ("sf4", "{city}美食街人气火爆", "news", None, {}),
    ("sf5", "{city}马拉松报名开启", "news", (300, 200), {}),
    ("sf6", "{city}新建三所公园", "news", (300, 200), {}),
    ("sf7", "{city}夜景长图欣赏", "news", (100, 500), {}),  # bad ratio, dropped by the client
    ("sf8", "春季流量包特惠", "ad", (300, 200), {"ad": AD}),
    ("sf9", "{city}图文：橘子洲头", "news", (300, 200), {"content": [
        "<p>{city}橘子洲头春色正好。</p>",
        {"url": f"{IMG}sf9_body.png", "type": "image", "format": "png", "width": 300, "height": 200}]}),
]
SHOW_TM = 1772366400000  # 2026-03-01 12:00:00 UTC in millis; items are one minute apart
STATS_ACTIONS = ("saveBasicOperationData", "saveDeviceInfoData", "saveBasicStatData", "saveRemindNumData")
STATS = {a: [] for a in STATS_ACTIONS}  # action -> parsed "data" values in arrival order
CLICKS = []  # {"app": ..., "info": parsed}
LOCK = threading.Lock()


def png(seed):
    """A 4x2 solid-colour PNG whose colour is derived from seed."""
    rgb = zlib.crc32(seed.encode()).to_bytes(4, "big")[1:]
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    raw = b"".join(b"\x00" + rgb * 4 for _ in range(2))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 4, 2, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def to_int(v, default):
    return int(v) if re.fullmatch(r"-?\d+", v or "") else default


def json_of(text):
    """The parsed JSON object/array in text, or None."""
    try:
        v = json.loads(text)
    except (TypeError, ValueError):
        return None
    return v if isinstance(v, (dict, list)) else None


def weather(q):
    city = q.get("city", "")
    name = city if city in WEATHER else city.removesuffix("市")
    if name not in WEATHER:
        return {"returnCode": "1001"}
    reply = {"city": name}
    for d, (cond, temp, wind) in enumerate(WEATHER[name]):
        reply[f"day{d + 1}"] = {"condition": cond, "img": f"{IMG}weather{CONDITIONS.index(cond)}.png", "temp": temp,
                                "wind": wind, "datetime": (DAY0 + datetime.timedelta(days=d)).strftime("%Y-%m-%d")}
    return reply


def game_msg(q):
    if not q.get("clientId"):
        return {"returnCode": "1002"}
    return {"gameId": CURRENT_GAME, **GAMES[CURRENT_GAME]}


def prize(q):
    game, phone = GAMES.get(q.get("gameId", "")), q.get("phone", "")
    if game is None:
        return {"code": "2", "msg": "no such game"}
    if not re.fullmatch(r"\d{11}", phone):
        return {"code": "1", "msg": "bad phone number"}
    won = game["prizes"][sum(map(int, phone)) % len(game["prizes"])]
    return {"code": "0", "msg": f"恭喜，{phone} 获得{won}", "prize": won}


def app_info(q):
    app = next((a for a in APPS if a["id"] == to_int(q.get("appId"), None)), None)
    if app is None:
        return {"code": "1", "msg": "no such app"}
    return {"code": "0", "intro": app["intro"], "imgs": app["imgs"], "simgs": app["simgs"]}


def apps_by_type(q):
    kind, page = to_int(q.get("type"), None), max(1, to_int(q.get("ipage"), 1))
    if kind == SEARCH_TYPE:
        found = [a for a in APPS if q.get("search", "") in a["title"]]
    elif kind in APP_TYPES:
        found = [a for a in APPS if a["type"] == kind]
    else:
        return {"returnCode": "1003"}
    rows = found[(page - 1) * APP_PAGE:page * APP_PAGE]
    return {"ipage": str(page), "data": [{k: str(a[k]) if k == "id" else a[k] for k in LIST_KEYS} for a in rows]}


def info(q):
    items = NEWS.get(to_int(q.get("typeCode"), None))
    if items is None:
        return {"returnCode": "1004"}
    size, index = to_int(q.get("pagesize"), 6), to_int(q.get("index"), 0)
    size = size if size > 0 else 6
    if q.get("flag", "next") == "next" and index > 0:
        items = [n for n in items if n["index"] < index]
    return {"data": items[:size]}  # any other flag (or index <= 0): from the newest


def show_flow(q):
    if not q.get("uid"):
        return {"code": "1", "msg": "missing uid"}
    city, count = q.get("city") or "本地", to_int(q.get("result_num"), 10)
    fill = lambda v: v.replace("{city}", city) if isinstance(v, str) else v
    data = []
    for n, (sid, title, kind, img, extra) in enumerate(SHOW[:max(count, 0)]):
        title = fill(title)
        item = {"id": sid, "title": title, "snippet": f"{title}。详情请点击查看。", "reco_id": f"{q['uid']}-{sid}",
                "src": SOURCES[n % len(SOURCES)], "url": f"http://tp.partner.example/article/{sid}.html",
                "tm": SHOW_TM - n * 60000, "type": kind,
                "imgs": [{"url": f"{IMG}{sid}.png", "width": img[0], "height": img[1]}] if img else []}
        item.update({k: [fill(c) for c in v] if k == "content" else v for k, v in extra.items()})
        data.append(item)
    return {"code": "0", "data": data}


API = {"getWeather": weather, "getGameMsg": game_msg, "getPrize": prize, "getAppInfo": app_info,
       "getAppsByType": apps_by_type, "getInfo": info}


def form_fields(content_type, body):
    """Fields of a multipart/form-data or urlencoded body as {name: text}."""
    if content_type.lower().startswith("multipart/"):
        head = f"Content-Type: {content_type}\r\nMIME-Version: 1.0\r\n\r\n".encode("latin-1")
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + body)
        fields = {}
        for part in msg.iter_parts() if msg.is_multipart() else []:
            name = part.get_param("name", header="content-disposition")
            if name:
                raw = part.get_payload(decode=True) or b""
                fields[name] = raw.decode(part.get_content_charset() or "utf-8", "replace")
        return fields
    return {k: v[0] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):  # stay quiet
        pass

    def send(self, status, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def target(self):
        # the request line is read as latin-1; undo that so raw UTF-8 in a URL survives
        url = urlsplit(self.path.encode("latin-1").decode("utf-8", "replace"))
        return url.path, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}

    def do_GET(self):
        path, q = self.target()
        if m := re.fullmatch(r"/client/(\w+)\.action", path):
            if m[1] in API:
                return self.send(200, API[m[1]](q))
        elif re.fullmatch(r"/img/.+\.png", path):
            return self.send(200, png(path), "image/png")
        elif (m := re.fullmatch(r"/mtr/client/(\w+)\.action", path)) and m[1] in STATS:
            with LOCK:
                return self.send(200, {"received": list(STATS[m[1]])})
        elif path == "/search":
            return self.send(200, show_flow(q))
        elif path == "/click":
            with LOCK:
                return self.send(200, {"received": list(CLICKS)})
        self.send(404, {"returnCode": "404"})

    def do_POST(self):
        path, body = self.target()[0], self.rfile.read(to_int(self.headers.get("Content-Length"), 0))
        fields = form_fields(self.headers.get("Content-Type", ""), body)
        if m := re.fullmatch(r"/mtr/client/(\w+)\.action", path):
            if m[1] not in STATS:
                return self.send(404, {"returnCode": "404"})
            data = json_of(fields.get("data"))
            if data is None:
                return self.send(200, {"returnCode": "400"})
            with LOCK:
                STATS[m[1]].append(data)
            return self.send(200, {"returnCode": "200"})
        if path == "/click":
            info_ = json_of(fields.get("info"))
            if info_ is None:
                return self.send(400, {"returnCode": "400"})
            with LOCK:
                CLICKS.append({"app": fields.get("app"), "info": info_})
            return self.send(200, {"returnCode": "200"})
        self.send(404, {"returnCode": "404"})


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--address", default="127.0.0.77")
    parser.add_argument("--port", type=int, default=80)
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.address, args.port), Handler)
    server.daemon_threads = True
    print(f"stubs listening on {args.address}:{args.port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
