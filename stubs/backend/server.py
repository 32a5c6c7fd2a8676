#!/usr/bin/env python3
"""Stand-in for the Dorderio AI backend (the app's Retrofit services), for runs and tests here.

The real backend can't be had on this machine. This is a small working server written from the
app's services and models (service/api/**): it keeps accounts, devices and sessions in memory
while it runs and does the real work, with no canned answers:

  POST   user/email            {udid, email}                  200 {} when an account has the email, else 404
  POST   user/reset-password   {udid, email}                  200 {} for a known email, else 404
  POST   user/register         SignUpRequest                  AccountResponse (409 when the email is taken)
  POST   user/login            SignInRequest                  AccountResponse (404 unknown email, 401 wrong password)
  POST   user/login            SocialSignInRequest            AccountResponse (signs in or creates the social account)
  GET    user/profile          Authorization, or ?id=device   ProfileResponse of the account, or of the device
  DELETE user                  Authorization                  200 {}
  POST   ai/image/generate     {prompt, art_style, device_id} {"image": base64 PNG}; spends a credit (402 when none)
  POST   subscription/google-play  SubscribeRequest           ProfileResponse with the subscription on
  DELETE subscription          Authorization                  ProfileResponse with the subscription off
  POST   coins/validate        {iap_id, order_id, receipt, device_id}  {"credits": n}; adds the pack's coins once per order

Sessions: login and register hand out a user hash and a token; requests send them as
"Authorization: Basic base64(user_hash:token)". A header with an unknown or expired token gets 403
(the app then signs in again silently). Errors are JSON {"message": ...} (and "error": {code,
message, retryable} with the codes of ApiErrorCode). Each request is logged on stdout as
"METHOD /path?query -> status ua=<User-Agent> auth=<user hash>".

Run:  python3 stubs/backend/server.py --port 8080      (then point the app at it:
      -Ddorderio.baseUrl=http://127.0.0.1:8080/)
Python 3 standard library only.
"""
import argparse
import base64
import hashlib
import json
import os
import re
import secrets
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DEVICE_FREE_CREDITS = 3      # credits a new device (anonymous use) starts with
ACCOUNT_START_CREDITS = 5    # credits a new account starts with
DEFAULT_COIN_PACK = 10       # coins of a pack whose id names no number

NOT_ENOUGH_CREDITS, UNKNOWN, PARAMS_MISSING, UNKNOWN_IAP_ID, INVALID_RECEIPT = 1000, 1001, 1002, 1003, 1004


class ApiFailure(Exception):
    def __init__(self, status, message, code=None):
        super().__init__(message)
        self.status, self.message, self.code = status, message, code


class Backend:
    """The in-memory state: accounts by email, devices by id, sessions by token."""

    def __init__(self, token_ttl=0.0):
        self.lock = threading.Lock()
        self.accounts = {}        # email -> account dict
        self.devices = {}         # udid -> {"credits": n}
        self.tokens = {}          # token -> (user_hash, issued at)
        self.orders = set()       # order ids already credited or registered
        self.token_ttl = token_ttl

    # --- helpers -------------------------------------------------------------------------------
    def device(self, udid):
        return self.devices.setdefault(udid, {"credits": DEVICE_FREE_CREDITS})

    def by_hash(self, user_hash):
        return next((a for a in self.accounts.values() if a["user_hash"] == user_hash), None)

    def new_account(self, email, name, password, udid, **extra):
        account = {"email": email, "name": name, "password": password, "udid": udid,
                   "user_hash": secrets.token_hex(8), "credits": ACCOUNT_START_CREDITS, "pro": False,
                   "subscriptions": []}
        account.update(extra)
        self.accounts[email or "social:" + account["user_hash"]] = account
        return account

    def session(self, account):
        token = secrets.token_hex(16)
        self.tokens[token] = (account["user_hash"], time.time())
        return {"user_hash": account["user_hash"], "user_token": token,
                "has_pro_subscription": account["pro"], "credits": account["credits"]}

    @staticmethod
    def profile(holder):
        return {"has_pro_subscription": holder.get("pro", False), "credits": holder["credits"]}

    def signed_in(self, authorization):
        """The account of the Authorization header; None without one; 403 when it is not valid."""
        if not authorization:
            return None
        try:
            scheme, value = authorization.split(" ", 1)
            user_hash, token = base64.b64decode(value).decode("latin-1").split(":", 1)
        except Exception:
            raise ApiFailure(403, "Session expired, please sign in again")
        entry = self.tokens.get(token)
        expired = entry and self.token_ttl and time.time() - entry[1] > self.token_ttl
        account = self.by_hash(user_hash)
        if scheme != "Basic" or not entry or entry[0] != user_hash or expired or account is None:
            raise ApiFailure(403, "Session expired, please sign in again")
        return account

    @staticmethod
    def need(body, *fields):
        missing = [f for f in fields if body.get(f) in (None, "")]
        if missing:
            raise ApiFailure(400, "Missing: " + ", ".join(missing), PARAMS_MISSING)

    # --- endpoints -----------------------------------------------------------------------------
    def handle(self, method, path, query, body, authorization):
        with self.lock:
            route = (method, path.strip("/"))
            if route == ("POST", "user/email"):
                self.need(body, "email")
                if body["email"].lower() not in self.accounts:
                    raise ApiFailure(404, "No account with this email")
                return 200, {}
            if route == ("POST", "user/reset-password"):
                self.need(body, "email")
                if body["email"].lower() not in self.accounts:
                    raise ApiFailure(404, "No account with this email")
                print("reset-password: a reset link goes to " + body["email"], flush=True)
                return 200, {}
            if route == ("POST", "user/register"):
                self.need(body, "udid", "email", "password")
                email = body["email"].lower()
                if email in self.accounts:
                    raise ApiFailure(409, "An account with this email already exists")
                account = self.new_account(email, body.get("name"), body["password"], body["udid"],
                                           locale=body.get("locale"), country=body.get("country"),
                                           send_promo=bool(body.get("send_promo")))
                return 200, self.session(account)
            if route == ("POST", "user/login") and "auth_type" in body:
                self.need(body, "udid", "auth_type", "auth_token", "auth_id")
                social = (body["auth_type"], body["auth_id"])
                account = next((a for a in self.accounts.values() if a.get("social") == social), None)
                email = (body.get("email") or "").lower()
                if account is None and email in self.accounts:
                    account = self.accounts[email]
                    account["social"] = social
                if account is None:
                    account = self.new_account(email or None, body.get("name"), None, body["udid"],
                                               social=social, locale=body.get("locale"))
                return 200, self.session(account)
            if route == ("POST", "user/login"):
                self.need(body, "udid", "email", "password")
                account = self.accounts.get(body["email"].lower())
                if account is None:
                    raise ApiFailure(404, "No account with this email")
                if account["password"] != body["password"]:
                    raise ApiFailure(401, "Wrong email or password")
                return 200, self.session(account)
            if route == ("GET", "user/profile"):
                account = self.signed_in(authorization)
                if account is not None:
                    return 200, self.profile(account)
                udid = (query.get("id") or [""])[0]
                if not udid:
                    raise ApiFailure(401, "Sign in or send the device id")
                return 200, self.profile(self.device(udid))
            if route == ("DELETE", "user"):
                account = self.require_account(authorization)
                self.accounts = {k: a for k, a in self.accounts.items() if a is not account}
                self.tokens = {t: e for t, e in self.tokens.items() if e[0] != account["user_hash"]}
                return 200, {}
            if route == ("POST", "ai/image/generate"):
                self.need(body, "prompt")
                account = self.signed_in(authorization)
                if account is None:
                    self.need(body, "device_id")
                holder = account if account is not None else self.device(body["device_id"])
                if not holder.get("pro"):
                    if holder["credits"] <= 0:
                        raise ApiFailure(402, "Not enough credits", NOT_ENOUGH_CREDITS)
                    holder["credits"] -= 1
                png = make_image(body["prompt"], body.get("art_style") or "")
                return 200, {"image": base64.b64encode(png).decode("ascii")}
            if route == ("POST", "subscription/google-play"):
                account = self.require_account(authorization)
                self.need(body, "order_id", "subscription_id", "purchase_token", "package_name")
                if body["order_id"] not in self.orders:
                    self.orders.add(body["order_id"])
                    account["subscriptions"].append(body)
                account["pro"] = True
                return 200, self.profile(account)
            if route == ("DELETE", "subscription"):
                account = self.require_account(authorization)
                account["pro"] = False
                return 200, self.profile(account)
            if route == ("POST", "coins/validate"):
                self.need(body, "iap_id", "order_id", "receipt")
                account = self.signed_in(authorization)
                if account is None:
                    self.need(body, "device_id")
                holder = account if account is not None else self.device(body["device_id"])
                if body["order_id"] not in self.orders:
                    self.orders.add(body["order_id"])
                    digits = re.findall(r"\d+", body["iap_id"])
                    holder["credits"] += int(digits[-1]) if digits else DEFAULT_COIN_PACK
                return 200, {"credits": holder["credits"]}
            raise ApiFailure(404, "No such endpoint: %s /%s" % (method, path.strip("/")))

    def require_account(self, authorization):
        account = self.signed_in(authorization)
        if account is None:
            raise ApiFailure(401, "Sign in first")
        return account


# --- the image -------------------------------------------------------------------------------------
COLOURS = {
    "red": (220, 40, 40), "orange": (245, 140, 30), "yellow": (240, 220, 40), "green": (40, 170, 70),
    "blue": (40, 90, 220), "purple": (140, 60, 200), "pink": (240, 120, 180), "brown": (120, 80, 40),
    "black": (20, 20, 20), "white": (245, 245, 245), "gray": (128, 128, 128), "grey": (128, 128, 128),
    "cyan": (40, 200, 220), "gold": (212, 175, 55),
}


def colour_of(text):
    """The first colour word of the text, else a colour taken from the text's MD5."""
    for word in re.findall(r"[a-z]+", text.lower()):
        if word in COLOURS:
            return COLOURS[word]
    d = hashlib.md5(text.encode("utf-8")).digest()
    return d[0], d[1], d[2]


def make_image(prompt, art_style, size=256):
    """A PNG: the prompt's colour fills the picture; a centred disc in the art style's colour, and
    stripes whose widths follow the prompt's hash, run across its lower quarter."""
    background, accent = colour_of(prompt), colour_of("style:" + art_style) if art_style else None
    stripes = hashlib.sha1(prompt.encode("utf-8")).digest()
    rows = []
    centre, radius = size / 2, size / 4
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            pixel = background
            if accent and (x - centre) ** 2 + (y - centre) ** 2 <= radius ** 2:
                pixel = accent
            if y >= size * 3 // 4 and stripes[(x * len(stripes)) // size] & 1:
                pixel = tuple(255 - c for c in background)
            row += bytes(pixel)
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(b"".join(rows)))
            + chunk(b"IEND", b""))


def auth_user(authorization):
    """For the log: " auth=<user hash>" of an Authorization header (never the token), "" without one."""
    if not authorization:
        return ""
    try:
        return " auth=" + base64.b64decode(authorization.split(" ", 1)[1]).decode("latin-1").split(":", 1)[0]
    except Exception:
        return " auth=?"


# --- HTTP --------------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    backend = None
    protocol_version = "HTTP/1.1"

    def _serve(self):
        url = urlsplit(self.path)
        status, reply = 500, {"message": "Internal error"}
        try:
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            body = json.loads(raw) if raw.strip() else {}
            if not isinstance(body, dict):
                raise ApiFailure(400, "The body must be a JSON object", PARAMS_MISSING)
            status, reply = self.backend.handle(self.command, url.path, parse_qs(url.query), body,
                                                self.headers.get("Authorization"))
        except ApiFailure as failure:
            status, reply = failure.status, {"message": failure.message}
            if failure.code is not None:
                reply["error"] = {"code": failure.code, "message": failure.message, "retryable": False}
        except json.JSONDecodeError:
            status, reply = 400, {"message": "The body is not JSON"}
        except Exception as e:  # a fault of this stand-in: answer 500 and say so in the log
            print("error: %r" % e, file=sys.stderr, flush=True)
        data = json.dumps(reply).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        print("%s %s -> %d ua=%r%s" % (self.command, self.path, status, self.headers.get("User-Agent"),
                                      auth_user(self.headers.get("Authorization"))), flush=True)

    do_GET = do_POST = do_DELETE = do_PUT = _serve

    def log_message(self, *args):  # the one line per request above replaces the default log
        pass


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the Dorderio AI backend")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--token-ttl", type=float, default=0, help="seconds a session token lasts (0: no limit)")
    parser.add_argument("--exit-with-stdin", action="store_true",
                        help="stop when stdin closes (the parent that started it has ended, however it ended)")
    args = parser.parse_args()
    if args.exit_with_stdin:
        def exit_at_eof():
            sys.stdin.buffer.read()
            os._exit(0)
        threading.Thread(target=exit_at_eof, daemon=True).start()
    Handler.backend = Backend(args.token_ttl)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("listening on http://%s:%d/" % (args.host, server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
