#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: the five calls of AppApi, worked out
from each request and the data below. python3 stubs/server.py [port] (default: base_url's)."""
import json, os, re, sys, tempfile, uuid
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PROJECTS = {"100002": [{"id": 1, "name": "工商硕士"}, {"id": 2, "name": "公共管理硕士"}]}
PAGES = {("home", "1"): {"title": "工商硕士", "content": "备考计划"}}
NEWEST = {("100002", "Android"): {"version": "1.2.0", "download_url": "/files/kaoyan-1.2.0.apk", "notes": "题库改进"}}
USERS, FILES = {}, tempfile.mkdtemp()


def parts(version):
    return [int(p) for p in re.findall(r"\d+", version)]


class Handler(BaseHTTPRequestHandler):
    def send(self, body, code=200):
        self.send_response(code)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def answer(self, code, msg, data=None):
        self.send(json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode())

    def do_GET(self):
        path = os.path.join(FILES, os.path.basename(self.path))
        self.send(open(path, "rb").read()) if os.path.isfile(path) else self.send(b"", 404)

    def do_POST(self):
        url = urlsplit(self.path)
        route = url.path == "/index.php" and parse_qs(url.query).get("r", [""])[0].lstrip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        form = {k: v[0] for k, v in parse_qs(body.decode(errors="replace")).items()}
        if route == "upload/image":
            message = BytesParser().parsebytes(b"Content-Type: %s\r\n\r\n%s" % (self.headers["Content-Type"].encode(), body))
            files = [p for p in message.walk() if p.get_filename()]
            if not files:
                return self.answer(400, "no file")
            name = uuid.uuid4().hex + os.path.splitext(files[0].get_filename())[1]
            with open(os.path.join(FILES, name), "wb") as f:
                f.write(files[0].get_payload(decode=True))
            return self.answer(200, "ok", {"url": "http://%s:%d/files/%s" % (*self.server.server_address, name)})
        if route == "user/update":
            user_id = self.headers.get("userId", "")
            if not user_id:
                return self.answer(401, "not logged in")
            USERS[user_id] = {"nickname": form.get("nickname", ""), "head": form.get("head", "")}
            return self.answer(200, "ok", USERS[user_id])
        if route == "project/second":
            return self.answer(200, "ok", PROJECTS.get(form.get("app_id"), []))
        if route == "page/info":
            page = PAGES.get((form.get("page_id"), form.get("project_second_id")))
            return self.answer(200, "ok", page) if page else self.answer(404, "no such page")
        if route == "app/upgrade":
            newest = NEWEST.get((form.get("app_id"), form.get("platform")))
            if not newest:
                return self.answer(404, "no such app")
            return self.answer(200, "ok", dict(newest, is_update=parts(newest["version"]) > parts(form.get("version", "0"))))
        self.answer(404, "no such route")


if __name__ == "__main__":
    values = open(os.path.join(os.path.dirname(__file__), "../src/main/res/values/values.xml")).read()
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(re.search(r":(\d+)/", values)[1])
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
