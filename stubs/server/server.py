#!/usr/bin/env python3
"""Stand-in for the app's backend server (the HTTP API behind InterfaceUrl).

In-memory store seeded from seed.json; answers every path with {"code","message","data"}
("000" = ok), pages as {"content":[..],"last":bool,...} with 0-based page/size, the user from
the header "Authorization: bearer<token>". SMS codes are printed on the console. Orders are
never paid by the server itself; only the /test/* endpoints (enabled by --test) mark one paid.
Usage: python3 server.py [--port N] [--host 127.0.0.1] [--seed seed.json] [--test]
"""
import argparse, base64, html, json, mimetypes, os, random, re, secrets, struct, sys, threading, time, traceback, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DAY = 86400000
S = {}          # the store (collections from seed.json)
TOKENS = {}     # token -> user id
SMS = {}        # phone -> (code, expiry ms)
FILES = {}      # /upload/... path -> (content type, bytes, uploader id)
KEYS = {}    # view key -> the offer whose detail page /price/getDetail opened with it
FAIL = {}    # path -> the failure its next call answers with (test only, set by /test/fail)
SLOW = {}    # path -> how many ms late its next call is answered (test only, set by /test/slow)
ROUTES = {}
LOCK = threading.RLock()
TEST = False
RNG = random.SystemRandom()


def now():
    return int(time.time() * 1000)


class Err(Exception):
    def __init__(self, code, msg, data=None):
        self.code, self.msg, self.data = code, msg, data


class Raw(dict):
    """An answer sent as it is, without the envelope (uploads)."""


def route(*paths):
    def deco(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return deco


class Q:
    """One request: params (query + form), uploaded files, the user of the token, own base url."""
    def __init__(self, path, params, files, user, base):
        self.path, self.p, self.files, self.user, self.base = path, params, files, user, base

    def __getitem__(self, k):
        return self.p.get(k, '').strip()

    def need(self, *keys):
        for k in keys:
            if not self[k]:
                raise Err('001', '缺少参数：' + k)
        return [self[k] for k in keys] if len(keys) > 1 else self[keys[0]]

    def num(self, k, d):
        return int(self[k]) if self[k].lstrip('-').isdigit() else d

    def rel(self, k):
        """A url param with this server's own base cut off (stored relative, sent absolute)."""
        return ','.join(x[len(self.base):] if x.startswith(self.base + '/') else x
                        for x in self[k].split(',')) if self[k] else ''


def login(q, empty=None):
    if not q.user:
        raise Err('401', '请先登录', empty)
    return q.user


def admin(q):
    u = login(q)
    if u.get('role') != '2':
        raise Err('403', '没有管理员权限')
    return u


def page(q, items, size=10):
    pg, sz = max(q.num('page', 0), 0), max(q.num('size', size), 1)
    part, total = items[pg * sz:(pg + 1) * sz], len(items)
    return {'content': part, 'last': (pg + 1) * sz >= total, 'first': pg == 0, 'number': pg, 'size': sz,
            'numberOfElements': len(part), 'totalElements': total, 'totalPages': -(-total // sz)}


def find(col, id_):
    return next((x for x in S[col] if x['id'] == str(id_)), None)


def get(col, id_, what):
    x = find(col, id_)
    if not x:
        raise Err('404', what + '不存在')
    return x


def nid(col):
    return str(max([int(x['id']) for x in S[col] if str(x['id']).isdigit()] + [0]) + 1)


def ids(q):
    return [i for i in q.need('ids').split(',') if i]


def has(text, word):
    return not word or word in (text or '')


def mine(u, x):
    return u is not None and (x.get('userId') == u['id'] or u.get('role') == '2')


def fmt(ms):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(ms / 1000))


# ---------------------------------------------------------------- views of stored records
USER_KEYS = ('name', 'phone', 'companyName', 'avatarUrl', 'district', 'userType', 'demandInfo',
             'supplyInfo', 'scale', 'companyDetails', 'role')
CARD_KEYS = ('name', 'companyName', 'avatarUrl', 'district', 'userType', 'demandInfo', 'supplyInfo')


def user_view(u):
    d = {k: u.get(k, '') for k in USER_KEYS}
    d.update(id=u['id'], userId=u['id'], publish=bool(u.get('publish')))
    return d


def card_view(u):
    d = {k: u.get(k, '') for k in CARD_KEYS}
    d.update(id=u['id'], userId=u['id'], manufactorTop=bool(u.get('manufactorTop')))
    return d


def card_detail(u):
    d = card_view(u)
    d.update({k: u.get(k, '') for k in ('phone', 'companyPic', 'mainBusiness', 'adPic', 'productPic',
                                         'productPicIntroduce', 'companyDetails')})
    d['companyProfileDetailsUrl'] = '/page/company/' + u['id'] if u.get('companyProfile') else ''
    d['manufacturerDetailsShareUrl'] = '/page/card/' + u['id']
    return d


def categories(cid):
    """The category itself and its parent (rights may be limited to either)."""
    for c in S['categories']:
        if c['id'] == cid:
            return [cid]
        if any(ch['id'] == cid for ch in c.get('children', [])):
            return [cid, c['id']]
    return [cid]


def cat_name(cid, col='categories'):
    for c in S[col]:
        for x in [c] + c.get('children', []):
            if x['id'] == cid:
                return x['name']
    return ''


def supply_view(s, u):
    w = find('users', s['userId']) or {}
    d = {k: v for k, v in s.items() if k != 'userPhone'}
    d.update(categoryDesc=cat_name(s.get('category', '')), avatarUrl=w.get('avatarUrl', ''),
             userName=w.get('name') or s.get('userName', ''), shareUrl='/page/supply/' + s['id'],
             shareTitle=s.get('shareTitle') or s['title'],
             collect=bool(u and any(c['userId'] == u['id'] and c['supplyId'] == s['id'] for c in S['collects'])))
    return d


def supplies(u, pred=lambda s: True):
    items = sorted((s for s in S['supplies'] if pred(s)), key=lambda s: (not s.get('top'), -s['updateTime']))
    return [supply_view(s, u) for s in items]


def offer_view(o):
    d = {k: v for k, v in o.items() if k != 'content'}
    d.update(categoryDesc=cat_name(o.get('category', ''), 'priceCategories'), shareUrl='/page/share/price/' + o['id'])
    return d


def offers(pred):
    return [offer_view(o) for o in sorted(S['offers'], key=lambda o: -o['createTime']) if pred(o)]


def video_view(v):
    w = find('users', v['userId']) or {}
    return dict(v, userName=w.get('name', ''), avatarUrl=w.get('avatarUrl', ''))


def videos(pred):
    return [video_view(v) for v in sorted(S['videos'], key=lambda v: -v['createTime']) if pred(v)]


# ---------------------------------------------------------------- membership
def open_status(m):
    t = now()
    if m.get('limitType') == '2':
        ok = m.get('remainTimes', 0) > 0 and (not m.get('expireTime') or t < m['expireTime'])
    else:
        ok = m['startTime'] <= t < m['expireTime']
    return '1' if ok else '0'


def granted(u, right, cats=()):
    """The fused or plain membership in force that carries this right, or None."""
    for f in S['fuseMembers']:
        tp = find('fuseTemplates', f['fuseId']) or {}
        if f['userId'] == u['id'] and open_status(f) == '1' and tp.get(right):
            lim = tp.get(right + 'CategoryId')
            if not lim or set(lim.split(',')) & set(cats):
                return f
    for m in S['members']:
        if m['userId'] == u['id'] and right in m.get('rights', []) and open_status(m) == '1':
            return m
    return None


def enforce(q, right, cats, msg, owner=None):
    u = login(q)
    if owner == u['id']:
        return
    g = granted(u, right, cats)
    if not g:
        raise Err('403', msg)
    if g.get('limitType') == '2':
        g['remainTimes'] -= 1


def coupon_status(c):
    """0 usable, 1 used, 2 expired."""
    return 1 if c.get('useStatus') == 1 else 2 if c['termOfValidity'] < now() else 0


def coupons(q, u, pred=lambda c: True):
    want = q['useStatus']   # query: "1" usable, "2" used or expired, "" all
    out = []
    for c in sorted(S['coupons'], key=lambda c: -c['termOfValidity']):
        st = coupon_status(c)
        if c['userId'] == u['id'] and pred(c) and (not want or (st == 0) == (want == '1')):
            out.append(dict(c, useStatus=st))
    return out


ORDER_KEYS = ('memberType', 'memberTypeDesc', 'memberFuseName', 'limitType', 'duration', 'durationDesc',
              'times', 'serviceContent', 'priceOrig', 'priceDisc')


def new_order(q, kind, src, **extra):
    u = login(q)
    c = find('coupons', q['couponId']) if q['couponId'] else None
    if q['couponId'] and (not c or c['userId'] != u['id'] or coupon_status(c) != 0):
        raise Err('001', '优惠券不可用')
    price = float(src.get('priceDisc', 0))
    cut = min(float(c['amountOfMoney']), price) if c else 0
    o = {k: src.get(k, '') for k in ORDER_KEYS}
    o.update(extra, id=nid('orders'), kind=kind, userId=u['id'], userName=u.get('name', ''),
             userPhone=u['phone'], remainTimes=src.get('times', 0), payWay=q['payWay'], foreignId=q['foreignId'],
             orderNo=time.strftime('%Y%m%d%H%M%S') + '%04d' % RNG.randrange(10000),
             useCoupons=bool(c), couponId=c['id'] if c else '', couponPrice=cut, paidPrice=round(price - cut, 2),
             payStatus='0', createTime=now(), startTime=0, confirmTime='', viewed=True)
    S['orders'].append(o)
    return o['orderNo'], '下单成功'


def add_fuse(uid, tp, t, order_no):
    S['fuseMembers'].append({'id': nid('fuseMembers'), 'userId': uid, 'fuseId': tp['id'], 'memberFuseName': tp['memberFuseName'],
                             'startTime': t, 'expireTime': t + int(tp['duration']) * DAY, 'orderNo': order_no})


def pay(o):
    """Marks an order paid and grants what it bought (only the test endpoint calls this)."""
    t = now()
    o.update(payStatus='1', startTime=t, viewed=False)
    if o.get('couponId'):
        find('coupons', o['couponId'])['useStatus'] = 1
    if o['kind'] == 'fuseOrder':
        add_fuse(o['userId'], find('fuseTemplates', o['fuseId']), t, o['orderNo'])
    else:
        md = find('memberModels', o['modelId'])
        m = next((m for m in S['members'] if m['userId'] == o['userId'] and
                  (m['memberNo'] == o.get('memberNo') or
                   (m['memberType'] == md['memberTypeCode'] and m['limitType'] == md['limitType']))), None)
        if not m:
            m = {'id': nid('members'), 'memberNo': 'N' + o['orderNo'], 'userId': o['userId'],
                 'memberType': md['memberTypeCode'], 'memberTypeDesc': md['memberTypeDesc'],
                 'categoryId': md['category'], 'limitType': md['limitType'], 'rights': md['rights'],
                 'startTime': t, 'expireTime': 0, 'totalTimes': 0, 'remainTimes': 0}
            S['members'].append(m)
        if open_status(m) != '1':
            m['startTime'] = t
        m['totalTimes'] += int(md.get('times') or 0)
        m['remainTimes'] += int(md.get('times') or 0)
        if int(md.get('duration') or 0):
            m['expireTime'] = max(m['expireTime'], t) + int(md['duration']) * DAY
    S['messages'].append({'id': nid('messages'), 'userId': o['userId'], 'createTime': t,
                          'content': '您的订单%s已支付成功，请在“我的订单”中确认。' % o['orderNo']})


def order_by_no(no):
    return next((o for o in S['orders'] if o['orderNo'] == no), None)


def my_order(q, kind, key='orderId'):
    u = login(q)
    o = find('orders', q.need(key)) if key == 'orderId' else order_by_no(q.need(key))
    if not o or o['userId'] != u['id'] or (kind and o['kind'] != kind):
        raise Err('404', '订单不存在')
    return o


# ---------------------------------------------------------------- config, users, SMS
@route('/config/system/get')
def config(q):
    return S['config']


@route('/config/system/get/memberShow')
def member_show(q):
    return S['memberShow']


@route('/config/version/get')
def version(q):
    c = S['config']
    return {k: c[k] for k in ('versionCode', 'versionName', 'downloadUrl', 'updateDesc', 'forceUpdate')}


def user_by_phone(phone):
    return next((u for u in S['users'] if u['phone'] == phone), None)


def check_code(phone, code):
    c = SMS.get(phone)
    if not c or c[0] != code or c[1] < now():
        raise Err('001', '验证码错误或已过期')
    del SMS[phone]


@route('/sms/sendCode')
def send_code(q):
    phone, kind = q.need('phone'), q['type']
    if not re.fullmatch(r'1\d{10}', phone):
        raise Err('001', '手机号格式不正确')
    if kind == '1' and user_by_phone(phone):
        raise Err('001', '该手机号已注册')
    if kind == '2' and not user_by_phone(phone):
        raise Err('001', '该手机号未注册')
    code = '%06d' % RNG.randrange(1000000)
    SMS[phone] = (code, now() + 5 * 60000)
    print('SMS code for %s: %s' % (phone, code), flush=True)
    return None, '验证码已发送'


@route('/user/register')
def register(q):
    phone, pwd, code = q.need('phone', 'password', 'code')
    if user_by_phone(phone):
        raise Err('001', '该手机号已注册')
    check_code(phone, code)
    t = now()
    u = {'id': nid('users'), 'phone': phone, 'password': pwd.upper(), 'role': '1', 'publish': False, 'createTime': t}
    S['users'].append(u)
    for tp in S['fuseTemplates']:
        if tp.get('trial'):   # the trial membership recorded at registration
            add_fuse(u['id'], tp, t, '')
    return {'userId': u['id'], 'phone': phone}, '注册成功'


@route('/user/login')
def do_login(q):
    u = user_by_phone(q['phone'])
    if not u or u['password'] != q['password'].upper():
        raise Err('001', '手机号或密码错误')
    tok = secrets.token_hex(16)
    TOKENS[tok] = u['id']
    return dict(user_view(u), access_token=tok), '登录成功'


@route('/user/forgetPassword')
def forget_password(q):
    phone, pwd, code = q.need('phone', 'password', 'code')
    u = user_by_phone(phone)
    if not u:
        raise Err('001', '该手机号未注册')
    check_code(phone, code)
    u['password'] = pwd.upper()
    for t in [t for t, i in TOKENS.items() if i == u['id']]:
        del TOKENS[t]
    return None, '密码已重置'


@route('/user/logout')
def logout(q):
    TOKENS.pop(q.token, None)
    return None, '已退出登录'


@route('/user/userInfo/get')
def user_info(q):
    return user_view(login(q))


@route('/user/userInfo/update')
def user_update(q):
    u = login(q)
    for k in ('name', 'companyName', 'district', 'userType', 'scale', 'companyDetails', 'demandInfo', 'supplyInfo'):
        if k in q.p:
            u[k] = q[k]
    if 'avatarUrl' in q.p:
        u['avatarUrl'] = q.rel('avatarUrl')
    if q['addCard'] == 'true':
        u['card'] = True
    return None, '修改成功'


@route('/user/userType/getList')
def user_types(q):
    return page(q, S['userTypes'], 100)


@route('/user/powerfulEnterpriseApply')
def enterprise_apply(q):
    u = login(q)
    if not any(a['userId'] == u['id'] for a in S['applies']):
        S['applies'].append({'id': nid('applies'), 'userId': u['id'], 'createTime': now()})
    return None, '申请已提交，请等待审核'


# ---------------------------------------------------------------- supply and demand
@route('/category/getList')
def category_list(q):
    return S['categories']


@route('/supply/getList')
def supply_list(q):
    cats, st = q['category'], q['supplyType']
    return page(q, supplies(q.user, lambda s: s['status'] == 1 and (not st or s['supplyType'] == st) and
                            (not cats or cats in categories(s.get('category', ''))) and has(s['title'], q['title'])
                            and has(s.get('district'), q['district']) and (not q['userId'] or s['userId'] == q['userId'])))


@route('/supply/getMyList')
def supply_my_list(q):
    u, st = login(q, {'content': [], 'last': True}), q['supplyType']
    return page(q, supplies(u, lambda s: s['userId'] == u['id'] and (not st or s['supplyType'] == st)))


@route('/admin/supply/getList')
def supply_admin_list(q):
    admin(q)
    st, status = q['supplyType'], q['status']
    return page(q, supplies(q.user, lambda s: (not st or s['supplyType'] == st) and
                            (not status or str(s['status']) == status) and has(s['title'], q['title'])))


@route('/supply/getNewSupplyList')
def supply_new(q):
    items = sorted((s for s in S['supplies'] if s['status'] == 1), key=lambda s: -s['updateTime'])
    return [supply_view(s, q.user) for s in items[:q.num('size', 10)]]


@route('/supply/getRecommendList')
def supply_recommend(q):
    st = q['supplyType']
    return supplies(q.user, lambda s: s['status'] == 1 and (not st or s['supplyType'] == st))[:q.num('number', 4)]


def visible_supply(q, key='supplyId'):
    s = find('supplies', q.need(key))
    if not s or (s['status'] != 1 and not mine(q.user, s)):
        raise Err('404', '信息不存在或已被屏蔽')
    return s


@route('/supply/getDetail')
def supply_detail(q):
    return supply_view(visible_supply(q), q.user)


def supply_fields(q, s):
    for k, f in (('categoryId', 'category'), ('title', 'title'), ('shareContent', 'shareContent'),
                 ('supplyType', 'supplyType'), ('district', 'district'), ('remark', 'remark')):
        if k in q.p:
            s[f] = q[k]
    for k in ('pic', 'videoUrl', 'videoPic'):
        if k in q.p:
            s[k] = q.rel(k)
    if s['supplyType'] not in ('2', '4') or not s['title']:
        raise Err('001', '请填写内容并选择供应或采购')


@route('/supply/add')
def supply_add(q):
    u, t = login(q), now()
    s = {'id': nid('supplies'), 'userId': u['id'], 'userName': u.get('name', ''), 'userPhone': u['phone'],
         'district': u.get('district', ''), 'category': '', 'pic': '', 'videoUrl': '', 'videoPic': '', 'remark': '',
         'shareContent': '', 'supplyType': '', 'title': '', 'top': False, 'createTime': t, 'updateTime': t,
         'modelId': q['modelId'], 'memberType': q['memberType']}
    supply_fields(q, s)
    review = bool(S['config'].get('supplyReview'))
    s['status'] = 32 if review else 1
    S['supplies'].append(s)
    return ('32', '发布成功，请等待审核') if review else ('', '发布成功')


@route('/supply/update')
def supply_update(q):
    u = login(q)
    s = get('supplies', q.need('supplyId'), '信息')
    if not mine(u, s):
        raise Err('403', '只能修改自己发布的信息')
    supply_fields(q, s)
    s['updateTime'] = now()
    if S['config'].get('supplyReview') and u.get('role') != '2':
        s['status'] = 32
    return None, '修改成功'


@route('/supply/remove')
def supply_remove(q):
    u = login(q)
    for i in ids(q):
        s = get('supplies', i, '信息')
        if not mine(u, s):
            raise Err('403', '只能删除自己发布的信息')
        S['supplies'].remove(s)
        S['collects'] = [c for c in S['collects'] if c['supplyId'] != i]
    return None, '删除成功'


@route('/supply/enable', '/supply/disable', '/price/enable', '/price/disable')
def set_status(q):
    admin(q)
    col = {'supply': 'supplies', 'price': 'offers'}[q.path.split('/')[1]]
    on = q.path.endswith('/enable')
    for i in ids(q):
        get(col, i, '记录')['status'] = 1 if on else 0
    return None, '已启用' if on else '已屏蔽'


@route('/supply/collect/add', '/supply/collect/cancel')
def collect(q):
    u, s = login(q), visible_supply(q)
    c = next((c for c in S['collects'] if c['userId'] == u['id'] and c['supplyId'] == s['id']), None)
    if q.path.endswith('add'):
        if c:
            raise Err('001', '已收藏')
        S['collects'].append({'id': nid('collects'), 'userId': u['id'], 'supplyId': s['id'], 'createTime': now()})
        return None, '收藏成功'
    if not c:
        raise Err('001', '未收藏')
    S['collects'].remove(c)
    return None, '已取消收藏'


@route('/supply/collect/getList')
def collect_list(q):
    u = login(q, {'content': [], 'last': True})
    out = []
    for c in sorted((c for c in S['collects'] if c['userId'] == u['id']), key=lambda c: -c['createTime']):
        s = find('supplies', c['supplyId'])
        if s and (s['status'] == 1 or mine(u, s)):
            out.append(supply_view(s, u))
    return page(q, out)


@route('/supply/getUserPhone')
def supply_phone(q):
    s = visible_supply(q)
    enforce(q, 'supply' if s['supplyType'] == '2' else 'demand', categories(s.get('category', '')),
            '您还不是供求会员，开通会员后可查看联系方式', s['userId'])
    return s.get('userPhone') or find('users', s['userId'])['phone']


@route('/supply/report/add')
def supply_report(q):
    u, s = login(q), visible_supply(q)
    S['reports'].append({'id': nid('reports'), 'userId': u['id'], 'supplyId': s['id'],
                         'supplyType': q['supplyType'], 'content': q.need('content'), 'createTime': now()})
    return None, '举报成功，我们会尽快处理'


# ---------------------------------------------------------------- offers, news, notices, ads
@route('/price/category/getList')
def price_categories(q):
    return S['priceCategories']


@route('/price/getList')
def price_list(q):
    return page(q, offers(lambda o: o['status'] == 1 and has(o['title'], q['title']) and
                          (not q['category'] or o['category'] == q['category'])), 30)


@route('/price/getNewPriceList')
def price_new(q):
    return offers(lambda o: o['status'] == 1)[:q.num('size', 5)]


@route('/admin/price/getList')
def price_admin_list(q):
    admin(q)
    return page(q, offers(lambda o: has(o['title'], q['title']) and (not q['status'] or str(o['status']) == q['status'])), 30)


@route('/price/getDetail')
def price_detail(q):
    login(q)
    o = find('offers', q.need('priceId'))
    if not o or (o['status'] != 1 and q.user.get('role') != '2'):
        raise Err('404', '报价不存在或已被屏蔽')
    enforce(q, 'price', [o['category']], '您还不是报价会员，开通会员后可查看报价详情', o.get('userId'))
    key = secrets.token_urlsafe(8)
    KEYS[key] = o['id']
    return '/page/price/%s?key=%s' % (o['id'], key)


@route('/price/add')
def price_add(q):
    u = login(q)
    if not u.get('publish'):
        raise Err('403', '您没有发布报价的权限')
    title, cat = q.need('title', 'category')
    t = now()
    o = {'id': nid('offers'), 'title': title, 'category': cat, 'content': q['content'], 'userId': u['id'],
         'shareTitle': q['shareTitle'] or title, 'shareContent': q['shareContent'] or q['content'][:60],
         'status': 1, 'createTime': t, 'updateTime': t}
    S['offers'].append(o)
    return o['id'], '发布成功'


@route('/news/getList')
def news_list(q):
    items = sorted((n for n in S['news'] if n['status'] == 1 and has(n['title'], q['title'])), key=lambda n: -n['createTime'])
    return page(q, [{k: v for k, v in n.items() if k != 'content'} for n in items], 15)


@route('/news/getDetail')
def news_detail(q):
    n = get('news', q.need('newsId'), '资讯')
    n['views'] = n.get('views', 0) + 1
    return '/page/news/' + n['id']


@route('/notice/getList')
def notice_list(q):
    sec = q['section']
    return page(q, sorted((n for n in S['notices'] if not sec or n['section'] == sec), key=lambda n: -n['createTime']), 20)


def messages(u):
    return sorted((m for m in S['messages'] if m.get('userId') in (None, '', u['id'])), key=lambda m: -m['createTime'])


@route('/systemMessage/getList')
def message_list(q):
    return page(q, [dict(m, createTime=fmt(m['createTime'])) for m in messages(login(q, {'content': [], 'last': True}))], 20)


@route('/systemMessage/getUserReadStatus')
def message_status(q):
    u = login(q)
    return {'readStatus': 0 if any(m['createTime'] > u.get('readTime', 0) for m in messages(u)) else 1}


@route('/systemMessage/read')
def message_read(q):
    login(q)['readTime'] = now()
    return None, '已读'


@route('/ad/getList')
def ad_list(q):
    return page(q, [a for a in S['ads'] if not q['position'] or a['position'] == q['position']])


# ---------------------------------------------------------------- business cards
def cards(q, pred):
    return page(q, [card_view(u) for u in S['users'] if pred(u) and has(u.get('district'), q['district']) and
                    (not q['userType'] or u.get('userType') == q['userType']) and
                    (not q['keyWord'] or any(has(u.get(k), q['keyWord']) for k in ('companyName', 'name', 'mainBusiness')))], 20)


@route('/card/getList')
def card_list(q):
    return cards(q, lambda u: u.get('card'))


@route('/card/getRecommendAllList')
def manufacturer_list(q):
    return cards(q, lambda u: u.get('manufacturer'))


@route('/card/getRecommendList')
def manufacturer_recommend(q):
    return [card_view(u) for u in S['users'] if u.get('manufacturer') and u.get('recommend') and not u.get('manufactorTop')]


@route('/card/getTopManufactor')
def manufacturer_top(q):
    return [card_view(u) for u in S['users'] if u.get('manufacturer') and u.get('manufactorTop')]


@route('/card/getFabricantDetail')
def manufacturer_detail(q):
    w = get('users', q.need('userId'), '厂家')
    if not w.get('manufacturer'):
        raise Err('404', '厂家不存在')
    enforce(q, 'manufactor', (), '您还不是名片会员，开通会员后可查看厂家详情', w['id'])
    return card_detail(w)


@route('/card/getDetail')
def card_detail_get(q):
    w = get('users', q['userId'] or login(q)['id'], '名片')
    if not (w.get('card') or (q.user and q.user['id'] == w['id'])):
        raise Err('404', '名片不存在')
    enforce(q, 'card', (), '您还不是会员，开通会员后可查看名片详情', w['id'])
    return card_detail(w)


# ---------------------------------------------------------------- membership, orders, coupons, payment
@route('/member/model/getList')
def member_models(q):
    return page(q, [m for m in S['memberModels'] if m['status'] == 1 and (not q['category'] or m['category'] == q['category'])
                    and (not q['memberTypeCode'] or m['memberTypeCode'] == q['memberTypeCode'])], 100)


@route('/member/fuse/getList')
def fuse_templates(q):
    return page(q, sorted((t for t in S['fuseTemplates'] if t['status'] == 1 and not t.get('trial')), key=lambda t: t['order']), 100)


@route('/member/apply', '/member/renew')
def member_apply(q):
    m = get('memberModels', q.need('modelId'), '会员套餐')
    extra = {'modelId': m['id'], 'memberType': m['memberTypeCode']}
    if q.path.endswith('renew'):
        mem = next((x for x in S['members'] if x['memberNo'] == q.need('memberNo') and x['userId'] == login(q)['id']), None)
        if not mem:
            raise Err('404', '会员不存在')
        extra['memberNo'] = mem['memberNo']
    return new_order(q, 'order', m, **extra)


@route('/member/fuse/apply')
def fuse_apply(q):
    t = get('fuseTemplates', q.need('fuseId'), '会员套餐')
    if t.get('trial') or t['status'] != 1:
        raise Err('001', '该套餐不能购买')
    return new_order(q, 'fuseOrder', t, fuseId=t['id'])


def unpaid(q):
    o = my_order(q, None, 'orderNo')
    if o['payStatus'] == '1':
        raise Err('001', '订单已支付')
    return o


@route('/pay/zfb/prepay')
def pay_alipay(q):
    o = unpaid(q)
    o['payWay'] = '支付宝'
    return 'app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=%s&total_amount=%.2f&subject=%s&sign=unsigned' % (
        o['orderNo'], o['paidPrice'], o.get('memberTypeDesc') or o.get('memberFuseName'))


@route('/pay/wx/prepay')
def pay_wechat(q):
    o = unpaid(q)
    o['payWay'] = '微信'
    return json.dumps({'appid': 'stand-in', 'mch_id': 'stand-in', 'prepay_id': 'wx' + o['orderNo'],
                       'nonce_str': secrets.token_hex(8), 'timestamp': str(now() // 1000), 'sign': 'unsigned'})


@route('/mine/getMemberList')
def my_members(q):
    u = login(q, [])
    return [dict(m, openStatus=open_status(m)) for m in S['members'] if m['userId'] == u['id']]


@route('/mine/getMemberFuseList')
def my_fuse_members(q):
    u = login(q, [])
    return [dict(f, openStatus=open_status(f)) for f in S['fuseMembers'] if f['userId'] == u['id']]


@route('/mine/getIsOrderNotViewed')
def orders_not_viewed(q):
    u = login(q, False)
    return any(o['userId'] == u['id'] and o['payStatus'] == '1' and not o['viewed'] for o in S['orders'])


@route('/mine/order/getList', '/mine/fuseOrder/getList')
def order_list(q):
    u, kind = login(q, {'content': [], 'last': True}), q.path.split('/')[2]
    items = sorted((o for o in S['orders'] if o['userId'] == u['id'] and o['kind'] == kind and o['payStatus'] == '1'),
                   key=lambda o: -o['startTime'])
    res = page(q, items)
    for o in items:
        o['viewed'] = True
    return res


@route('/mine/order/getDetail', '/mine/fuseOrder/getDetail')
def order_detail(q):
    return my_order(q, q.path.split('/')[2])


@route('/mine/order/confirm', '/mine/fuseOrder/confirm')
def order_confirm(q):
    o = my_order(q, q.path.split('/')[2])
    if o['payStatus'] != '1':
        raise Err('001', '订单未支付')
    if not o['confirmTime']:
        o['confirmTime'] = str(now())
    return None, '订单已确认'


@route('/mine/coupon/getList')
def coupon_list(q):
    return page(q, coupons(q, login(q, {'content': [], 'last': True})))


@route('/mine/getCouponNotViewedList')
def coupon_not_viewed(q):
    u = login(q, {'content': [], 'last': True})
    res = page(q, coupons(q, u, lambda c: not c.get('viewed')), 20)
    for c in res['content']:
        find('coupons', c['id'])['viewed'] = True
    return res


# ---------------------------------------------------------------- video, files, tests
@route('/video/add')
def video_add(q):
    u = login(q)
    review = bool(S['config'].get('videoReview'))
    S['videos'].append({'id': nid('videos'), 'userId': u['id'], 'videoAddress': q.rel('videoAddress') or q.need('videoAddress'),
                        'videoPic': q.rel('videoPic'), 'describe': q['describe'], 'shareContent': q['shareContent'],
                        'shareTitle': q['shareTitle'], 'status': 32 if review else 1, 'createTime': now()})
    return ('32', '视频已提交，请等待审核') if review else ('', '发布成功')


@route('/video/getList')
def video_list(q):
    return page(q, videos(lambda v: v['status'] == 1), 20)


@route('/video/getMyList')
def video_my_list(q):
    u = login(q, {'content': [], 'last': True})
    return page(q, videos(lambda v: v['userId'] == u['id']), 20)


@route('/file/upload')
def upload(q):
    d = re.sub(r'[^\w/-]', '', q['dir'] or 'file').strip('/') or 'file'
    urls = []
    for name, fn, ctype, data in q.files:
        p = '/upload/%s/%d%s%s' % (d, now(), secrets.token_hex(4), re.sub(r'[^\w.]', '', os.path.splitext(fn)[1])[:8].lower())
        if ctype in ('', 'application/octet-stream'):
            ctype = mimetypes.guess_type(p)[0] or 'application/octet-stream'
        FILES[p] = (ctype, data, q.user and q.user['id'])
        urls.append(q.base + p)
    return Raw(code=1 if urls else 0, message='上传成功' if urls else '没有文件', url={'https': urls})


@route('/file/delete')
def file_delete(q):
    u = login(q)
    for p in q.rel('url').split(','):
        f = FILES.get(p)
        if f and (f[2] == u['id'] or u.get('role') == '2'):
            del FILES[p]
    return None, '已删除'


@route('/test/order/pay')
def test_pay(q):
    """Test only (--test): marks an order paid, as the payment provider's notice would."""
    o = order_by_no(q.need('orderNo'))
    if not o or o['payStatus'] == '1':
        raise Err('001', '订单不存在或已支付')
    pay(o)
    return o['orderNo'], '已标记为已支付'


@route('/test/fail')
def test_fail(q):
    """Test only (--test): the next call of `path` fails, with error `code` and no data, or with HTTP 503 when none."""
    FAIL[q.need('path')] = q['code']
    return None


@route('/test/slow')
def test_slow(q):
    """Test only (--test): the next call of `path` is answered `ms` milliseconds late."""
    SLOW[q.need('path')] = q.num('ms', 0)
    return None


@route('/test/sms/code')
def test_sms(q):
    """Test only (--test): the last SMS code sent to a phone."""
    return SMS.get(q.need('phone'), ('',))[0]


# ---------------------------------------------------------------- pages
def e(s):
    return html.escape(str(s or ''))


def paras(text):
    return ''.join('<p>%s</p>' % e(x) for x in str(text or '').split('\n') if x.strip())


def pics(p):
    return ''.join('<img src="%s" style="max-width:100%%">' % e(x) for x in (p or '').split(',') if x)


def web_page(path, query):
    m = re.fullmatch(r'/page/(price|share/price|news|supply|company|card|doc)/(\w+)', path) or \
        re.fullmatch(r'/()(\w+)\.html', path)
    kind, key = m.groups() if m else (None, None)
    kind = kind or 'doc'
    x = None
    if kind == 'doc' and key in S['pages']:
        return S['pages'][key]['title'], paras(S['pages'][key]['body'])
    if kind in ('price', 'share/price'):
        x = find('offers', key)
        if x and x['status'] == 1 and kind == 'share/price':
            return x['title'], paras(x.get('shareContent')) + '<p>打开App查看报价详情</p>'
        if x and kind == 'price':
            if KEYS.get(dict(parse_qsl(query)).get('key')) != x['id']:
                return '无权查看', '<p>请在App内登录并开通会员后查看报价详情</p>', 403
            return x['title'], '<p>%s　%s</p>%s' % (e(cat_name(x['category'], 'priceCategories')),
                                                  fmt(x['createTime'])[:10], paras(x['content']))
    if kind == 'news' and find('news', key):
        x = find('news', key)
        return x['title'], '<p>%s</p>%s%s' % (fmt(x['createTime'])[:10], pics(x.get('pic')), paras(x['content']))
    if kind == 'supply' and find('supplies', key) and find('supplies', key)['status'] == 1:
        x = find('supplies', key)
        return ('【供应】' if x['supplyType'] == '2' else '【采购】') + x['title'], \
            '<p>地址：%s</p>%s' % (e(x.get('district')), pics(x.get('pic')))
    w = find('users', key) if kind in ('company', 'card') else None
    if w and w.get('card' if kind == 'card' else 'manufacturer'):
        return (w.get('companyName') or w.get('name'),
                paras(w.get('companyProfile')) if kind == 'company' else
                '<p>%s</p><p>主营：%s</p><p>地址：%s</p>' % (e(w.get('name')), e(w.get('mainBusiness')), e(w.get('district'))))
    return None


# ---------------------------------------------------------------- HTTP
class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, f, *a):
        if not QUIET:
            sys.stderr.write('%s %s\n' % (self.log_date_time_string(), f % a))

    def send(self, status, body, ctype='application/json;charset=utf-8'):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def body(self):
        n = int(self.headers.get('Content-Length') or 0)
        return self.rfile.read(n) if n else b''

    def do_GET(self):
        url = urlsplit(self.path.encode('latin-1').decode('utf-8', 'replace'))
        path = re.sub('/+', '/', url.path).rstrip('/') or '/'
        params, files, raw = dict(parse_qsl(url.query, keep_blank_values=True)), [], self.body()
        ctype = self.headers.get('Content-Type', '')
        if ctype.startswith('application/x-www-form-urlencoded'):
            params.update(parse_qsl(raw.decode('utf-8', 'replace'), keep_blank_values=True))
        elif ctype.startswith('multipart/form-data'):
            multipart(raw, ctype, params, files)
        base = 'http://' + (self.headers.get('Host') or '%s:%d' % self.server.server_address[:2])
        time.sleep(SLOW.pop(path, 0) / 1000)
        with LOCK:
            if path in FILES:
                return self.send(200, FILES[path][1], FILES[path][0])
            if path.startswith('/page/') or path.endswith('.html'):
                pg = web_page(path, url.query)
                body = '<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" ' \
                       'content="width=device-width,initial-scale=1"><title>%s</title></head><body><h2>%s</h2>%s</body></html>'
                pg = pg or ('页面不存在', '', 404)
                return self.send(pg[2] if len(pg) > 2 else 200, (body % (e(pg[0]), e(pg[0]), pg[1])).encode(),
                                 'text/html;charset=utf-8')
            token = re.sub(r'(?i)^bearer\s*', '', self.headers.get('Authorization', '')).strip()
            q = Q(path, params, files, find('users', TOKENS.get(token, '')), base)
            q.token = token
            fn = ROUTES.get(path)
            status = 200
            if path in FAIL:
                code = FAIL.pop(path)
                status, out = (200, {'code': code, 'message': '测试失败', 'data': None}) if code else (503, {})
            elif not fn or (path.startswith('/test/') and not TEST):
                status, out = 404, {'code': '404', 'message': '接口不存在：' + path, 'data': None}
            else:
                try:
                    res = fn(q)
                    out = res if isinstance(res, Raw) else dict(
                        zip(('code', 'data', 'message'), ('000',) + (res if isinstance(res, tuple) else (res, '成功'))))
                except Err as x:
                    out = {'code': x.code, 'message': x.msg, 'data': x.data}
                except Exception as x:
                    traceback.print_exc()
                    out = {'code': '500', 'message': '服务器错误：%s' % x, 'data': None}
            self.send(status, json.dumps(absolute(out, base), ensure_ascii=False).encode())

    do_POST = do_PUT = do_DELETE = do_HEAD = do_GET


def multipart(raw, ctype, params, files):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    for part in raw.split(b'--' + m.group(1).encode())[1:] if m else []:
        if part.startswith(b'--'):
            break
        head, _, data = part.partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        data = data[:-2] if data.endswith(b'\r\n') else data
        name, fn = re.search(r'[; ]name="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        ct = re.search(r'(?i)content-type:\s*([^\r\n;]+)', head)
        if fn:
            files.append((name and name.group(1), fn.group(1), ct.group(1).strip() if ct else '', data))
        elif name:
            params[name.group(1)] = data.decode('utf-8', 'replace')


def absolute(o, base):
    """Own paths (/upload/.., /page/..) are stored relative and sent as full urls."""
    if isinstance(o, dict):
        return {k: absolute(v, base) for k, v in o.items() if k not in ('password', 'viewed')}
    if isinstance(o, list):
        return [absolute(v, base) for v in o]
    if isinstance(o, str) and ('/upload/' in o or '/page/' in o):
        return ','.join(base + x if x.startswith(('/upload/', '/page/')) else x for x in o.split(','))
    return o


# ---------------------------------------------------------------- seed
def png(w, h, rgb):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    rows = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b'')


def resolve(o):
    """Seed times written as "now", "now-3d", "now+12h" become epoch milliseconds at start."""
    if isinstance(o, dict):
        return {k: resolve(v) for k, v in o.items()}
    if isinstance(o, list):
        return [resolve(v) for v in o]
    m = isinstance(o, str) and re.fullmatch(r'now(?:([+-]\d+)([dhm]))?', o)
    return now() + int(m.group(1) or 0) * {'d': DAY, 'h': 3600000, 'm': 60000, None: 0}[m.group(2)] if m else o


def load(path):
    with open(path, encoding='utf-8') as f:
        S.update(resolve(json.load(f)))
    for p, spec in S.pop('files', {}).items():
        FILES[p] = (mimetypes.guess_type(p)[0], base64.b64decode(spec['b64']), None) if 'b64' in spec else \
            ('image/png', png(spec.get('w', 64), spec.get('h', 64), bytes.fromhex(spec['color'].lstrip('#'))), None)


QUIET = False

if __name__ == '__main__':
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--port', type=int, default=8080)
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--seed', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'))
    ap.add_argument('--test', action='store_true', help='enable the test-only /test/* endpoints')
    ap.add_argument('--quiet', action='store_true', help='do not log requests')
    a = ap.parse_args()
    TEST, QUIET = a.test, a.quiet
    load(a.seed)
    srv = ThreadingHTTPServer((a.host, a.port), Handler)
    srv.daemon_threads = True
    print('listening on http://%s:%d' % (a.host, srv.server_address[1]), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
