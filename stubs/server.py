#!/usr/bin/env python3
"""Stand-in for the app's server (index.php?r=...), which can't be had here: a small working
replacement for the five calls of AppApi, on 127.0.0.1, computing each answer from the request
and what it holds. Run: python3 stubs/server.py [port] (default: the port of res/values base_url)."""
import json, os, re, sys, tempfile, uuid
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PROJECTS = {"100002": [{"id": 1, "name": "工商硕士"}, {"id": 2, "name": "公共管理硕士"}]}
PAGES = {("home", 1): {"title": "工商硕士首页", "content": "备考计划与课程"},
         ("home", 2): {"title": "公共管理硕士首页", "content": "备考计划与课程"}}
NEWEST = {("100002", "Android"): {"version": "1.2.0", "download_url": "/files/kaoyan-1.2.0.apk",
                                  "notes": "题库与视频改进"}}
USERS = {}
FILES = tempfile.mkdtemp()


def parts(version):
    return [int(p) for p in re.findall(r"\d+", version)]


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, msg, data=None):
        body = json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = os.path.join(FILES, os.path.basename(urlsplit(self.path).path))
        if not self.path.startswith("/files/") or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        url = urlsplit(self.path)
        route = parse_qs(url.query).get("r", [""])[0].lstrip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        kind = self.headers.get("Content-Type", "")
        if url.path != "/index.php":
            return self.answer(404, "no such path")
        if route == "upload/image":
            message = BytesParser().parsebytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + body)
            files = [p for p in message.iter_parts() if p.get_filename()] if message.is_multipart() else []
            if not files:
                return self.answer(400, "no file")
            name = uuid.uuid4().hex + os.path.splitext(files[0].get_filename())[1]
            with open(os.path.join(FILES, name), "wb") as f:
                f.write(files[0].get_payload(decode=True))
            host, port = self.server.server_address[:2]
            return self.answer(200, "ok", {"url": f"http://{host}:{port}/files/{name}"})
        form = {k: v[0] for k, v in parse_qs(body.decode()).items()}
        if route == "user/update":
            user_id = self.headers.get("userId", "")
            if not user_id:
                return self.answer(401, "not logged in")
            USERS[user_id] = {"nickname": form.get("nickname", ""), "head": form.get("head", "")}
            return self.answer(200, "ok", USERS[user_id])
        if route == "project/second":
            return self.answer(200, "ok", PROJECTS.get(form.get("app_id"), []))
        if route == "page/info":
            page = PAGES.get((form.get("page_id"), int(form.get("project_second_id", 0))))
            return self.answer(200, "ok", page) if page else self.answer(404, "no such page")
        if route == "app/upgrade":
            newest = NEWEST.get((form.get("app_id"), form.get("platform")))
            if not newest:
                return self.answer(404, "no such app")
            is_update = parts(newest["version"]) > parts(form.get("version", "0"))
            return self.answer(200, "ok", dict(newest, is_update=is_update))
        return self.answer(404, "no such route")


if __name__ == "__main__":
    values = os.path.join(os.path.dirname(__file__), "../src/main/res/values/values.xml")
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(re.search(r":(\d+)/", open(values).read())[1])
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
