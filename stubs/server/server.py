#!/usr/bin/env python3
# Stand-in for the app's backend (REST API, storage/upload server, AI background-removal endpoint and
# the media files the app downloads), for runs and tests on this machine. Python 3 standard library only.
# State lives in memory, seeded from data.json; GET /__state returns it. See stubs/README.md.
#   python3 stubs/server/server.py --port 0 [--https-port 0] [--data stubs/server/data.json]
# prints "PORT <http> <https>" once listening. The HTTP port also answers TLS (the Ktor clients of
# com.data.userdata force https onto the API_URL's own port); --https-port opens a TLS-only port as well.
import argparse, base64, copy, json, os, re, secrets, socket, ssl, sys, threading, time
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
MEDIA = os.path.join(HERE, 'media')
LOCK = threading.RLock()
S = {}          # the whole in-memory state (seed + writes)
BLOBS = {}      # uploaded file bytes by file name (metadata stays in S['uploads'])
ROUTES = []


class HttpError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def new_id(prefix):
    S['next_id'] += 1
    return '%s%d' % (prefix, S['next_id'])


def load(path):
    with open(path, encoding='utf-8') as f:
        seed = json.load(f)
    S.clear()
    S.update(copy.deepcopy(seed))
    S.update(next_id=1000, tokens={}, refresh_tokens={}, likes={}, dislikes={}, saved=[], comments=[], reports=[],
             shares=[], search_history=[], blocks={}, uploads=[], drafts=[], results=[], deletion_requests=[],
             devices=[], push_ids={}, events=[], ratings=[], installs=[], quote_closes=[], creator_actions=[],
             dp_answers=[], dp_errors=[], dp_shown_over=[], ai_requests=[])
    for u in S['users']:
        u.setdefault('created_at', S['settings']['created_at'])


def route(method, pattern):
    rx = re.compile('^' + re.sub(r'\{(\w+)\}', r'(?P<\1>[^/]+)', pattern) + '/?$')
    def deco(fn):
        ROUTES.append((method, rx, fn))
        return fn
    return deco


# ---------------------------------------------------------------- helpers
def ok(data=None, message='success', **extra):
    out = {'status': 'success', 'message': message}
    if data is not None:
        out['data'] = data
    out.update(extra)
    return out


def find(table, key, value):
    for row in S[table]:
        if str(row.get(key)) == str(value):
            return row
    raise HttpError(404, '%s %s not found' % (table, value))


def user(req):
    if not req.uid:
        raise HttpError(401, 'Login required')
    return find('users', 'user_id', req.uid)


def lang(req):
    """The language id the request asks for (sent as id, locale, slug or name), or '' for all languages."""
    for k in ('language', 'language_id', 'languageId', 'lang'):
        v = str(req.q.get(k) or '').lower()
        for l in S['languages'] if v else []:
            if v in (l['id'], l['locale'], l['slug'], l['name'].lower()):
                return l['id']
    return ''


def page(req, items):
    size = int(S['settings']['page_size'])
    try:
        p = max(1, int(req.q.get('page') or 1))
    except ValueError:
        p = 1
    return items[(p - 1) * size:p * size]


def ordered(req, items):
    """Rows in the order the app asks for: by the answer's field sortByColumn, sortBy asc or desc (the default)."""
    col = req.q.get('sortByColumn')
    if col:
        items.sort(key=lambda x: str(x.get(col) or ''), reverse=(req.q.get('sortBy') or 'desc').lower() != 'asc')
    return items


def users_of(table, kind, oid):
    return S[table].setdefault(kind, {}).setdefault(str(oid), [])


def toggle(table, kind, oid, uid, on):
    lst = users_of(table, kind, oid)
    if on and uid not in lst:
        lst.append(uid)
    if not on and uid in lst:
        lst.remove(uid)
    return lst


def is_saved(uid, kind, oid):
    return any(s['user_id'] == uid and s['type'] == kind and s['id'] == str(oid) for s in S['saved'])


def blocked(uid):
    return S['blocks'].get(uid, []) if uid else []


def count_comments(kind, oid):
    return sum(1 for c in S['comments'] if c['target_type'] == kind and c['target_id'] == str(oid) and not c['parent_id'])


def matches(row, flt):
    for k, v in (flt or {}).items():
        have = row.get(k)
        if isinstance(have, list):
            if v not in have:
                return False
        elif str(have) != str(v):
            return False
    return True


def pick(req, table, flt=None, q=None):
    """Rows of a table for this request: language, filter, search text and the user's block list."""
    lg, out = lang(req), []
    for row in S[table]:
        if lg and row.get('language_id') and str(row['language_id']) != lg:
            continue
        if row.get('studio_id') in blocked(req.uid) or row.get('is_active') == 0 or not matches(row, flt):
            continue
        if q and q.lower() not in json.dumps(row, ensure_ascii=False).lower():
            continue
        out.append(row)
    return out


def media(req, name):
    return req.base + 'media/' + name


def studio_info(req, st):
    n = len(st['followers'])
    return {'studio_id': st['studio_id'], 'name': st['name'], 'studio_name': st['name'], 'is_verified': st['is_verified'],
            'thumb_url': media(req, 'thumb.png'), 'thumb_image_bs2_url': media(req, 'thumb.png'),
            'total_followers': n, 'total_following': 0, 'isFollowing': req.uid in st['followers'],
            'dynamic_link': req.base + 'share/studios/' + st['studio_id']}


def studio_out(req, st):
    lg = next((l for l in S['languages'] if l['id'] == st['language_id']), {})
    return dict(studio_info(req, st), user_id=st['user_id'], description=st['description'], status='active',
                roles='creator', studio_creator=st['user_id'], cover_image_bs2_url=media(req, 'image.png'),
                thumb_image_url_domain='', is_following=req.uid in st['followers'], language_id=st['language_id'],
                language_name=lg.get('name'), created_at=S['settings']['created_at'], updated_at=S['settings']['created_at'])


def ai_features(req):
    return [{'ai_feature_id': 'ai1', 'ai_feature_name': 'bg-remove', 'ai_feature_type': 'transparent',
             'ai_feature_api_url': req.base + 'api/ai/bg-remove', 'ai_feature_min_app_version': 0,
             'ai_feature_max_app_version': 100000}]


def quiz_out(req, qz):
    qid, uid, st = qz['quiz_id'], req.uid, find('studios', 'studio_id', qz['studio_id'])
    likes, dislikes = users_of('likes', 'quiz', qid), users_of('dislikes', 'quiz', qid)
    lg = next((l for l in S['languages'] if l['id'] == qz['language_id']), {})
    ai = ai_features(req) if qz.get('ai') else []
    return {'cache_id': qid, 'id': qid, 'quiz_id': qid, 'video_id': qid, 'type': 'quiz', 'title': qz['title'],
            'english_title': qz['title'], 'search_title': qz['title'], 'description': qz['description'],
            'quiz_type': qz['quiz_type'], 'access_type': qz['access_type'], 'language_id': qz['language_id'],
            'language_name': lg.get('name'), 'quiz_height': '320', 'quiz_width': '180', 'is_transparent': 0,
            'repeat_result': 0, 'allow_try_again': 1, 'is_active': 1, 'is_archived': 0, 'replace_audio': 1,
            'created_at': S['settings']['created_at'], 'updated_at': qz.get('updated_at', S['settings']['created_at']), 'deleted_at': None,
            'thumb_url': media(req, 'thumb.png'), 'thumb_bs2_url': media(req, 'thumb.png'),
            'thumb_image_bs2_url': media(req, 'thumb.png'), 'cover_image_url': media(req, 'image.png'),
            'thumb_video_url': media(req, 'video.mp4'), 'thumb_video_bs2_url': media(req, 'video.mp4'),
            'is_gender_required': '0', 'are_comments_disabled': 0, 'is_comment_disabled': False,
            'total_comments': count_comments('quiz', qid), 'total_likes': len(likes), 'total_dislikes': len(dislikes),
            'total_views': qz['views'], 'total_shares': qz['shares'], 'total_tries': qz['tries'],
            'is_liked': uid in likes, 'isLiked': uid in likes, 'is_disliked': uid in dislikes,
            'is_saved': is_saved(uid, 'video', qid), 'isSaved': is_saved(uid, 'video', qid),
            'is_following': uid in st['followers'], 'dynamic_link': req.base + 'share/quizzes/' + qid,
            'studio_id': st['studio_id'], 'studio_Id': st['studio_id'], 'studio_info': studio_info(req, st),
            'collection_id': (qz.get('collection_ids') or [''])[0], 'studio_collection_id': (qz.get('collection_ids') or [''])[0],
            'tags': [{'quiz_id': qid, 'tag_id': t, 'tag_name': t} for t in qz.get('tags', [])],
            'has_ai_features': bool(ai), 'ai_features': ai, 'aiDetailsItems': ai, 'total_images': 0}


def image_out(req, im):
    iid, uid, st = im['edge_image_id'], req.uid, find('studios', 'studio_id', im['studio_id'])
    likes, ai = users_of('likes', 'image', iid), (ai_features(req) if im.get('ai') else [])
    box = {'height': 0.5, 'height_in_px': 48, 'left': 0.25, 'left_in_px': 24, 'top': 0.25, 'top_in_px': 24,
           'type': 'square', 'width': 0.5, 'width_in_px': 48}
    return {'edge_image_id': iid, 'id': iid, 'title': im['title'], 'image_url': media(req, 'image.png'),
            'thumb_url': media(req, 'thumb.png'), 'thumb_url_domain': '', 'language_id': im['language_id'],
            'is_active': 1, 'is_archived': 0, 'is_disabled_by_admin': 0, 'created_at': S['settings']['created_at'],
            'updated_at': S['settings']['created_at'], 'deleted_at': None, 'is_liked': uid in likes,
            'is_saved': is_saved(uid, 'image', iid), 'is_following': uid in st['followers'],
            'total_likes': len(likes), 'total_comments': count_comments('image', iid), 'total_shares': im['shares'],
            'total_tries': im['tries'], 'total_views': im['views'], 'are_comments_disabled': False,
            'isIscommentDisable': False, 'isEditable': True, 'dynamic_link': req.base + 'share/images/' + iid,
            'access_type': im.get('access_type', 'images'), 'has_ai_features': 1 if ai else 0, 'ai_features': ai, 'studio_id': st['studio_id'],
            'studio_info': studio_info(req, st), 'img_width': 96, 'img_height': 96, 'image_coordinates': box}


def frame_out(req, fr):
    return {'frame_id': fr['frame_id'], 'title': fr['title'], 'image_url': media(req, 'image.png'),
            'thumb_url': media(req, 'thumb.png'), 'language_id': fr['language_id'], 'is_active': 1,
            'total_shares': fr.get('shares', 0),
            'is_liked': False, 'is_saved': False, 'is_following': False, 'are_comments_disabled': False,
            'isEditable': True, 'access_type': 'frames'}


def collection_out(req, c):
    items = [q for q in S['quizzes'] if c['collection_id'] in q.get('collection_ids', [])] + \
            [i for i in S['images'] if i.get('collection_id') == c['collection_id']]
    return {'collection_id': c['collection_id'], 'id': c['collection_id'], 'name': c['name'], 'english_title': c['name'],
            'title': c['name'], 'slug': c['slug'], 'language_id': c['language_id'], 'thumb': media(req, 'thumb.png'),
            'thumb_url': media(req, 'thumb.png'), 'rectangle_image_url': media(req, 'image.png'), 'thumb_url_domain': '',
            'status': 'active', 'is_trending': c['is_trending'], 'is_archived': 0, 'is_search_page_item': 1,
            'created_at': S['settings']['created_at'], 'updated_at': S['settings']['created_at'],
            'new_video_added_at': S['settings']['created_at'], 'deleted_at': None, 'access_type': c['access_type'],
            'total_tries': sum(i.get('tries', 0) for i in items), 'items_count': len(items), 'webview_data': None,
            'collection_ui_type': c.get('ui_type'), 'studio_id': c['studio_id']}


def comment_out(req, c, with_first_reply=False):
    u = next((x for x in S['users'] if x['user_id'] == c['user_id']), {})
    replies = [r for r in S['comments'] if r['parent_id'] == c['comment_id']]
    out = {'comment_id': c['comment_id'], 'image_comment_id': c['comment_id'] if c['target_type'] == 'image' else None,
           'user_type': 'user', 'user_id': c['user_id'], 'studio_id': u.get('active_studio_id'),
           'user_name': u.get('name'), 'profile_pic': profile_pic(req, u), 'comment_text': c['text'],
           'created_at': c['created_at'], 'updated_at': c['updated_at'], 'total_replies': len(replies),
           'total_likes': len(c['likes']), 'is_liked': req.uid in c['likes'], 'is_comment_disabled': False,
           'disabled_description': None, 'parent_id': c['parent_id'],
           'parent_image_id': c['target_id'] if c['target_type'] == 'image' else None}
    if with_first_reply and replies:
        out['reply_info'] = comment_out(req, replies[0])
    return out


def profile_pic(req, u):
    pic = u.get('profile_pic') or ''
    if pic and not pic.startswith('http'):
        pic = (u.get('profile_pic_domain') or req.base) + pic
    return pic or media(req, 'thumb.png')


def profile_out(req, u):
    studios = [studio_info(req, s) for s in S['studios'] if s['user_id'] == u['user_id']]
    following = sum(1 for s in S['studios'] if u['user_id'] in s['followers'])
    active = studios[0]['studio_id'] if studios else None
    return {'id': u['user_id'], 'user_id': u['user_id'], 'name': u.get('name'), 'email': u.get('email'),
            'gender': u.get('gender'), 'designation': u.get('designation'), 'profile_pic': profile_pic(req, u),
            'profilePic': profile_pic(req, u), 'language_id': u.get('language_id'), 'total_following': following,
            'active_studio_id': active, 'activeStudioId': active, 'studios': studios, 'listOfStudios': studios,
            'created_at': u['created_at']}


def counter(row, field, kind, oid, req, **extra):
    row[field] = row.get(field, 0) + 1
    if field == 'shares':
        S['shares'].append(dict(type=kind, id=str(oid), user_id=req.uid, shared_on=req.q.get('shared_on') or
                                (req.json or {}).get('shared_on'), created_at=now(), **extra))


# ---------------------------------------------------------------- auth
def issue_tokens(uid):
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    S['tokens'][access] = {'user_id': uid, 'expires': time.time() + float(S['settings']['access_token_ttl'])}
    S['refresh_tokens'][refresh] = uid
    return access, refresh


def login(req, key, name, email=None, pic=None):
    u = next((x for x in S['users'] if x.get('login') == key), None)
    if not u:
        u = {'user_id': new_id('u'), 'login': key, 'name': name, 'email': email, 'gender': None, 'designation': None,
             'language_id': lang(req) or req.headers.get('Language-Id') or '1', 'created_at': now()}
        if pic:
            u['profile_pic'] = pic
        S['users'].append(u)
    access, refresh = issue_tokens(u['user_id'])
    item = {'access_token': access, 'refresh_token': refresh, 'user_id': u['user_id'], 'name': u['name'], 'email': u['email']}
    return {'status': 'success', 'message': 'success', 'access_token': access, 'refresh_token': refresh, 'data': [item]}


@route('POST', 'oauth/google')
def google_login(req):
    code = req.q.get('auth_code') or ''
    if not code:
        raise HttpError(400, 'auth_code missing')
    return login(req, 'google:' + code, code.split('@')[0].split(':')[-1] or 'Google user', code if '@' in code else None)


@route('POST', 'v2/oauth/facebook')
@route('POST', 'oauth/facebook')
def facebook_login(req):
    code = req.q.get('auth_code') or ''
    if not code:
        raise HttpError(400, 'auth_code missing')
    return login(req, 'facebook:' + code, 'Facebook user')


@route('POST', 'auth/mobile')
def mobile_login(req):
    b = req.json or {}
    if not b.get('token'):
        raise HttpError(400, 'token missing')
    out = login(req, 'mobile:' + b['token'], b.get('user_name') or 'Mobile user', None, b.get('profile_pic_url'))
    out['data'] = out['data'][0]
    return out


@route('POST', 'oauth/refresh')
def refresh(req):
    uid = S['refresh_tokens'].get(req.token)
    if not uid:
        raise HttpError(401, 'Invalid refresh token')
    access = secrets.token_hex(16)
    S['tokens'][access] = {'user_id': uid, 'expires': time.time() + float(S['settings']['access_token_ttl'])}
    return ok([{'accessToken': access, 'access_token': access}])


# ---------------------------------------------------------------- user
@route('GET', 'users/me')
def me(req):
    return ok(profile_out(req, user(req)))


@route('PATCH', 'users/me')
def me_patch(req):
    u = user(req)
    for k in ('name', 'designation', 'profile_pic', 'profile_pic_domain', 'language_id', 'gender'):
        if (req.json or {}).get(k) is not None:
            u[k] = req.json[k]
    return ok(message='Profile updated')


@route('POST', 'update-user-profile/{id}')
def change_profile(req, id):
    u = user(req)
    if req.form.get('name'):
        u['name'] = req.form['name']
    if req.files:
        u['profile_pic'] = store_uploads(req)[0]['fileId']
    return ok(profile_out(req, u), message='Profile updated')


@route('PUT', 'users/push-notification')
def push_id(req):
    S['push_ids'][req.uid or req.headers.get('deviceId') or 'guest'] = (req.json or {}).get('pushId')
    return ok(message='Push id saved')


@route('POST', 'users/device-details')
def device(req):
    S['devices'].append(dict(req.json or {}, user_id=req.uid, received_at=now()))
    return ok([], message='Device details saved')


@route('POST', 'events')
def events(req):
    S['events'].append(dict(req.json or {}, user_id=req.uid, received_at=now()))
    return ok([], message='Event saved')


@route('POST', 'users/account-deletion-request')
def delete_account(req):
    u = user(req)
    d = {'adr_id': new_id('adr'), 'user_id': u['user_id'], 'created_at': now(), 'updated_at': now()}
    S['deletion_requests'].append(d)
    S['users'].remove(u)
    S['tokens'] = {k: v for k, v in S['tokens'].items() if v['user_id'] != u['user_id']}
    S['refresh_tokens'] = {k: v for k, v in S['refresh_tokens'].items() if v != u['user_id']}
    return {'status': 'success', 'data': d}


@route('GET', 'users/me/timeline')
def timeline(req):
    uid = user(req)['user_id']
    rows = [r for r in S['results'] if r['user_id'] == uid]
    # a quiz result is its own annotated image: the timeline's share names it by that id
    return ok(page(req, [dict(r, bs2_url=media(req, 'image.png'), quiz_annotated_img_id=r.get('quiz_annotated_img_id', r['id']))
                         for r in reversed(rows)]))


@route('GET', 'users/me/shares')
def my_shares(req):
    uid = user(req)['user_id']
    return ok(page(req, [s for s in reversed(S['shares']) if s['user_id'] == uid]))


@route('GET', 'users/me/block-studios')
def block_list(req):
    uid = user(req)['user_id']
    out = []
    for sid in S['blocks'].get(uid, []):
        st = find('studios', 'studio_id', sid)
        out.append({'blocked_studio_id': sid, 'studio_id': sid, 'studio_name': st['name'], 'user_id': uid,
                    'studio_thumb_url': media(req, 'thumb.png'), 'primary': sid, 'description': st['description'],
                    'created_at': now(), 'updated_at': now(), 'deleted_at': None})
    return ok(page(req, out))


@route('POST', 'users/me/block-studios')
@route('DELETE', 'users/me/block-studios')
def block(req):
    uid, sid = user(req)['user_id'], (req.json or {}).get('studio_id') or req.q.get('studio_id')
    find('studios', 'studio_id', sid)
    lst = S['blocks'].setdefault(uid, [])
    if req.method == 'POST' and sid not in lst:
        lst.append(sid)
    if req.method == 'DELETE' and sid in lst:
        lst.remove(sid)
    return ok(message='Blocked' if req.method == 'POST' else 'Unblocked')


@route('GET', 'users/search/history')
def history(req):
    uid = user(req)['user_id']
    return ok([h for h in reversed(S['search_history']) if h['user_id'] == uid])


@route('DELETE', 'users/search/history/all')
def history_clear(req):
    uid = user(req)['user_id']
    S['search_history'] = [h for h in S['search_history'] if h['user_id'] != uid]
    return ok(message='Search history deleted')


@route('DELETE', 'users/search/history/{hid}')
def history_delete(req, hid):
    uid = user(req)['user_id']
    h = find('search_history', 'user_search_id', hid)
    if h['user_id'] != uid:
        raise HttpError(404, 'search history not found')
    S['search_history'].remove(h)
    return ok(message='Search deleted')


def remember_search(req, q):
    if req.uid and q:
        S['search_history'] = [h for h in S['search_history'] if (h['user_id'], h['search_term']) != (req.uid, q)]
        S['search_history'].append({'user_search_id': new_id('h'), 'user_id': req.uid, 'search_term': q,
                                    'language_id': lang(req), 'created_at': now()})


# ---------------------------------------------------------------- uploads
def store_uploads(req):
    out = []
    for field, fname, ctype, data in req.files:
        ext = os.path.splitext(fname or '')[1] or '.jpg'
        fid = new_id('up')
        name = fid + ext
        BLOBS[name] = (ctype or 'application/octet-stream', data)
        meta = {'id': fid, 'field': field, 'original_name': fname, 'filename': name, 'relativePath': 'uploads',
                'fileId': 'uploads/' + name, 'size': len(data), 'content_type': ctype, 'user_id': req.uid, 'created_at': now()}
        S['uploads'].append(meta)
        out.append(dict(meta, urlDomain=req.base, url=req.base + 'uploads/' + name, bs2_url=req.base + 'uploads/' + name,
                        bs2_id=fid))
    return out


@route('POST', 'images')
def upload(req):
    if not req.files:
        raise HttpError(400, 'no file')
    return ok(store_uploads(req), message='uploaded')


@route('POST', 'ai/{feature}')
def ai_effect(req, feature):
    if not req.files:
        raise HttpError(400, 'no image')
    S['ai_requests'].append({'feature': feature, 'user_id': req.uid, 'images': len(req.files), 'created_at': now()})
    # no AI engine here: each image comes back unchanged, stored as an upload; the answer gives their URLs, which
    # every caller loads (the several-image path of the video screens loads each entry as a URL)
    return {'status': 'success', 'type': 'url', 'data': [u['url'] for u in store_uploads(req)]}


# ---------------------------------------------------------------- languages, config, ads, misc
@route('GET', 'languages')
def languages(req):
    return ok([dict(l, status='active', icon_bs2_id=None, icon2_bs2_id=None, iconUrl=media(req, 'thumb.png'),
                    icon2Url=media(req, 'image.png'), created_at=S['settings']['created_at'],
                    updated_at=S['settings']['created_at']) for l in S['languages']])


@route('GET', 'share-platforms')
def share_platforms(req):
    return ok(S['share_platforms'])


@route('GET', 'ads/info')
def ads_info(req):
    return dict({'status': 'success'}, **S['ads']['info'])


@route('GET', 'ad-units')
def ad_units(req):
    return ok(S['ads']['ad_units'])


@route('GET', 'ads-init-values')
def ads_init(req):
    return ok(S['ads']['init_values'])


@route('GET', 'ads/banner')
def banner(req):
    ad = S['ads']['banners'].get(req.q.get('placement') or '')
    if not ad:
        return {'status': 'error', 'message': 'No ad for this placement'}
    return dict(ad, status='success', data=dict(ad.get('data') or {}, placement=req.q.get('placement')))


@route('GET', 'dynamic-native-layouts')
def native_layouts(req):
    return ok(S['ads']['native_layouts'])


@route('GET', 'qlapi')
def veve(req):
    return {'data': [], 'error': 1, 'errormsg': 'no ads'}


@route('POST', 'ratings')
def rating(req):
    S['ratings'].append(dict(req.json or {}, user_id=req.uid, created_at=now()))
    return ok(message='Thanks for rating')


@route('POST', 'referral/register-new-install')
def new_install(req):
    b = req.json or {}
    if any(i['deviceId'] == b.get('deviceId') for i in S['installs']):
        return {'status': 'error', 'message': 'Device already registered'}
    S['installs'].append({'referrerId': b.get('referrerId'), 'deviceId': b.get('deviceId'), 'hash': b.get('hash'),
                          'created_at': now()})
    return ok(message='Install registered')


@route('GET', 'referral/leaderboard')
def referral(req):
    counts = {}
    for i in S['installs']:
        counts[i['referrerId']] = counts.get(i['referrerId'], 0) + 1
    board = sorted(counts.items(), key=lambda kv: -kv[1])
    def who(uid):
        return next((u for u in S['users'] if u['user_id'] == uid), {})
    leaders = [{'userId': uid, 'name': who(uid).get('name') or uid, 'rank': str(n + 1), 'firstOpens': str(c),
                'reopens': '0', 'currentFirstOpenPoints': c * 10, 'profilePic': profile_pic(req, who(uid))}
               for n, (uid, c) in enumerate(board)]
    mine = counts.get(req.uid, 0)
    rank = next((l['rank'] for l in leaders if l['userId'] == req.uid), None)
    details = {'userId': req.uid or '', 'name': who(req.uid).get('name'), 'rank': rank, 'currentPosition': rank,
               'totalFirstOpens': mine, 'currentFirstOpens': mine, 'currentFirstOpenPoints': mine * 10,
               'totalFirstOpenPoints': mine * 10, 'currentReopens': 0, 'totalReopens': 0, 'currentReopenPoints': 0,
               'totalPoints': mine * 10, 'dynamicLink': req.base + 'share/referral/' + (req.uid or ''),
               'profilePic': profile_pic(req, who(req.uid)) if req.uid else None}
    return ok({'leaderBoard': leaders, 'userDetails': details, 'title': S['referral']['title'],
               'description': S['referral']['description'], 'profilePic': details['profilePic']})


@route('POST', 'shares')
def app_share(req):
    s = {'app_share_id': new_id('as'), 'user_id': req.uid, 'share_type': (req.json or {}).get('share_type')}
    S['shares'].append(dict(s, type='app', id='app', created_at=now()))
    return ok(s)


# ---------------------------------------------------------------- feeds and lists
def feed_rows(req, spec):
    out = []
    for n, row in enumerate(spec['rows']):
        src = SOURCES[row['source']](req, row.get('filter'))
        if row['type'] == 'quiz' or not src:
            out += src
            continue
        item = {'cache_id': 'row%d' % n, 'id': row.get('collection_id') or 'row%d' % n, 'type': row['type'],
                'access_type': row['access_type'], 'title': row.get('title'), 'english_title': row.get('title'),
                'collection_id': row.get('collection_id'), 'items_in_row': 3, 'hide_title': False,
                'total_collections': len(src) if row['access_type'] == 'collections' else None}
        key = {'collections': 'collections', 'images': 'images', 'studios': 'studios'}.get(row['access_type'], 'videos')
        item[key] = src[:10]
        if key == 'videos':
            item['total_videos'] = len(src)
        else:
            item['total_images'] = len(src)
        out.append(item)
    return out


def carousel(req, flt=None):
    return [dict(c, is_active=1, image_url=media(req, c['image']), studio_info=studio_info(req, find('studios', 'studio_id', c['studio_id'])))
            for c in S['carousel']]


def saved_quizzes(req, flt=None):
    ids = [s['id'] for s in S['saved'] if s['user_id'] == req.uid and s['type'] == 'video']
    return [quiz_out(req, q) for q in S['quizzes'] if q['quiz_id'] in ids]


SOURCES = {
    'quizzes': lambda req, flt=None: [quiz_out(req, q) for q in pick(req, 'quizzes', flt)],
    'images': lambda req, flt=None: [image_out(req, i) for i in pick(req, 'images', flt)],
    'collections': lambda req, flt=None: [collection_out(req, c) for c in pick(req, 'collections', flt)],
    'studios': lambda req, flt=None: [studio_out(req, s) for s in S['studios'] if s['studio_id'] not in blocked(req.uid)],
    'carousel': carousel, 'saved_quizzes': saved_quizzes,
}


def list_answer(req, spec):
    if spec['source'] == 'file':
        return RawFile(os.path.join(MEDIA, spec['file']))
    items = feed_rows(req, spec) if spec['source'] == 'feed' else SOURCES[spec['source']](req, spec.get('filter'))
    if spec.get('sort') == 'views':
        items.sort(key=lambda x: -(x.get('total_views') or 0))
    elif spec.get('sort') == 'new':
        items.reverse()
    if spec['source'] != 'feed':
        ordered(req, items)
    return ok(page(req, items), title=spec.get('title'), view_all_endpoint=req.path, placement=spec.get('title'))


@route('GET', 'feed')
@route('GET', 'v2/feed')
@route('GET', 'quizzes')
@route('GET', 'quizzes/uncustomized')
@route('GET', 'trending/quizzes')
def quizzes(req):
    q = req.q.get('q') or ''
    remember_search(req, q)
    flt = {'access_type': 'uncustomized'} if req.path == 'quizzes/uncustomized' else {}
    tags = [t for t in (req.q.get('tagIds') or '').split(',') if t]
    if req.q.get('type') in ('customized', 'uncustomized', 'personalized_image'):
        flt['access_type'] = req.q['type']
    items = SOURCES['quizzes'](req, flt) if not q else [quiz_out(req, x) for x in pick(req, 'quizzes', flt, q)]
    if tags:
        items = [x for x in items if any(t['tag_id'] in tags for t in x['tags'])]
    if req.q.get('trending') == 'true' or req.path.startswith('trending'):
        items.sort(key=lambda x: -x['total_views'])
    return ok(page(req, ordered(req, items)), title=q or 'Feed')


@route('GET', 'trending/languages/{lg}/feed')
def trending(req, lg):
    req.q.setdefault('language', lg)
    return ok(page(req, sorted(SOURCES['quizzes'](req), key=lambda x: -x['total_views'])))


@route('GET', 'languages/{lg}/recommendations')
def recommendations(req, lg):
    req.q.setdefault('language', lg)
    return ok(page(req, [x for x in SOURCES['quizzes'](req) if x['quiz_id'] != req.q.get('quiz_id')]))


@route('GET', 'collections')
@route('GET', 'v2/collections')
@route('GET', 'edge-categories')
@route('GET', 'search/collections')
def collections(req):
    flt = {}
    kind = req.q.get('access_type') or req.q.get('accessType')
    if req.path == 'edge-categories':
        kind = 'images'
    if kind:
        flt['access_type'] = kind
    if req.q.get('trending') == 'true' or req.path == 'search/collections':
        flt['is_trending'] = 1
    rows = page(req, ordered(req, SOURCES['collections'](req, flt)))
    if req.q.get('includeRemoteConfigItem') and kind == 'images' and str(req.q.get('page') or '1') == '1':
        rows.insert(0, dict(collection_out(req, ALL_IMAGES), items_count=len(pick(req, 'images'))))
    return ok(rows, title='Collections')


# The image tab's first category (includeRemoteConfigItem): every image of the language.
ALL_IMAGES = {'collection_id': 'all-images', 'name': 'All Images', 'slug': 'all-images', 'access_type': 'images',
              'studio_id': '', 'language_id': '', 'is_trending': 0}


@route('GET', 'v2/collections/{cid}/quizzes')
@route('GET', 'v3/collections/{cid}/quizzes')
def collection_quizzes(req, cid):
    find('collections', 'collection_id', cid)
    items = SOURCES['quizzes'](req, {'collection_ids': cid})
    if (req.q.get('sortBy') or 'DESC').upper() == 'DESC':
        items.reverse()
    ref = req.q.get('refQuizId')
    if ref:
        items.sort(key=lambda x: x['quiz_id'] != ref)
    return ok(page(req, items), title=find('collections', 'collection_id', cid)['name'])


@route('GET', 'studios/{sid}/collections/{cid}/videos')
def studio_collection_videos(req, sid, cid):
    c = find('collections', 'collection_id', cid)
    videos = page(req, SOURCES['quizzes'](req, {'collection_ids': cid, 'studio_id': sid}))
    return ok({'videos': videos, 'title': c['name'], 'english_title': c['name'], 'thumb_url': media(req, 'thumb.png'),
               'studio_collection_id': cid})


@route('GET', 'studios/{sid}/collections')
def studio_collections(req, sid):
    find('studios', 'studio_id', sid)
    out = []
    for c in pick(req, 'collections', {'studio_id': sid}):
        row = collection_out(req, c)
        row['studio_collection_id'] = c['collection_id']
        row['videos'] = SOURCES['quizzes'](req, {'collection_ids': c['collection_id']})[:10]
        out.append(row)
    return ok(page(req, out))


@route('GET', 'studios/{sid}/quizzes')
@route('GET', 'studios/{sid}/videos')
def studio_quizzes(req, sid):
    find('studios', 'studio_id', sid)
    flt = {'studio_id': sid}
    if req.q.get('accessType') or req.q.get('access_type') or req.q.get('type'):
        flt['access_type'] = req.q.get('accessType') or req.q.get('access_type') or req.q.get('type')
    return ok(page(req, SOURCES['quizzes'](req, flt)))


@route('GET', 'short-videos')
def short_videos(req):
    """Shorts (accessType, uncustomized unless asked), of one studio when studio_id is given; ref_quiz_id's short first."""
    flt = {'access_type': req.q.get('accessType') or 'uncustomized'}
    if req.q.get('studio_id'):
        flt['studio_id'] = req.q['studio_id']
    items = SOURCES['quizzes'](req, flt)
    items.sort(key=lambda x: x['quiz_id'] != req.q.get('ref_quiz_id'))
    return ok(page(req, items))


@route('GET', 'quizzes/{qid}')
def quiz_details(req, qid):
    return ok(quiz_out(req, find('quizzes', 'quiz_id', qid)))


@route('GET', 'json/data/uncustomized-quiz-v01')
def one_short(req):
    return ok(quiz_out(req, find('quizzes', 'quiz_id', req.q.get('refQuizId'))))


@route('GET', 'quizzes/{qid}/videos/results')
def video_template(req, qid):
    qz, out = find('quizzes', 'quiz_id', qid), None
    out = quiz_out(req, qz)
    st = find('studios', 'studio_id', qz['studio_id'])
    font = {'ref_id': 'text_0', 'box_height': 40, 'box_width': 160, 'font_id': 'font1', 'font_url': media(req, 'font.ttf'),
            'size': 20.0, 'char_limit': 20, 'text_alignment': 'CENTER', 'color': '#FFFFFF', 'sample_text': 'Your name',
            'user_text': None}
    out.update({'quiz_title': qz['title'], 'quiz_description': qz['description'], 'duration': 15,
                'video_urls': [{'video_id': qid + 'v', 'video_url': media(req, 'video.mp4')}],
                'no_wmark_video_urls': [{'no_wmark_video_id': qid + 'n', 'no_wmark_video_url': media(req, 'video_nowm.mp4')}],
                'no_wmark_videos_exist': True, 'json_url': media(req, 'template.json'),
                'video_mask_url': media(req, 'mask.mp4'), 'no_wmark_mask_video_url': media(req, 'mask.mp4'),
                'audio_url': media(req, 'audio.mp3'), 'font_url': media(req, 'font.ttf'), 'text_configs': [font],
                'template_content_assets': [], 'lense_features': qz.get('lense_features', []), 'has_lense_features': bool(qz.get('lense_features')),
                'input_images_count': qz.get('input_images_count', 0), 'user_images_count': qz.get('input_images_count', 0),
                'input_texts_count': qz.get('input_texts_count', 0), 'replace_ip_texts': ['Your name'],
                'repeat_result': False, 'replace_audio': True, 'people_used': qz['tries'], 'video_width': 180,
                'video_height': 320, 'last_update_at': S['settings']['created_at'], 'studio_name': st['name'],
                'studio_thumbnail_url': media(req, 'thumb.png'), 'studio_total_followers': len(st['followers']),
                'is_verified': st['is_verified'], 'are_comments_disabled': False, 'vertical_thumb_url': media(req, 'thumb.png'),
                'image_urls': [], 'sharable_platforms': {p['name']: True for p in S['share_platforms']},
                'is_following': '1' if req.uid in st['followers'] else '0'})  # a string in this model
    return ok(out)


@route('GET', 'quizzes/{qid}/annotations')
def quiz_annotations(req, qid):
    find('quizzes', 'quiz_id', qid)
    return ok({'is_transparent': False, 'repeat_result': False,
               'text_annotation_data': [{'quiz_txt_config_id': 'tx1', 'annotation_id': 'a1', 'text_x': 90, 'text_y': 280,
                                         'text_angle': 0, 'text_size': 20, 'text_color': '#FFFFFF', 'text_font': 'font',
                                         'name_type': 'full', 'text_case': 'none', 'text_prefix': None, 'text_suffix': None,
                                         'text_align': 'center', 'font_name': 'font', 'font_bs2_id': 'font1',
                                         'font_bs2_url': media(req, 'font.ttf')}],
               'image_annotation_data': [{'annotation_id': 'a1', 'quiz_img_config_id': 'im1', 'shape': 'circle', 'pic_x': 40,
                                          'pic_y': 60, 'pic_angle': 0, 'pic_width': 100, 'pic_height': 100,
                                          'stroke_color': '#FFFFFF', 'stroke_size': 2}],
               'inputAssetsData': [{'quiz_height': 320, 'quiz_width': 180, 'quiz_image_id': qid + 'img' + str(n), 'bs2_id': qid + 'img' + str(n),
                                    'image_gender': 'all', 'bs2_url': media(req, name)}
                                   for n, name in enumerate(('frame.png', 'frame2.png'))]})


def result(req, qid, kind, **extra):
    r = dict({'id': new_id('res'), 'type': kind, 'quiz_id': qid, 'user_id': req.uid, 'created_at': now()}, **extra)
    S['results'].append(r)
    return r


@route('POST', 'quizzes/{qid}/results')
def quiz_result(req, qid):
    qz = find('quizzes', 'quiz_id', qid)
    r = result(req, qid, 'quiz', quiz_image_id=qid + 'img0')
    qz['tries'] += 1
    return ok({'id': r['id'], 'quiz_id': qid, 'quiz_image_id': r['quiz_image_id'], 'url': media(req, 'image.png'),
               'total_shares': qz['shares']})


@route('POST', 'quizzes/{qid}/results/edge')
def quiz_result_edge(req, qid):
    qz = find('quizzes', 'quiz_id', qid)
    r = result(req, qid, 'edge', quiz_annotated_img_id=new_id('ann'), **(req.json or {}))
    qz['tries'] += 1
    return ok({'quiz_annotated_img_id': r['quiz_annotated_img_id'], 'id': r['id'], 'url': media(req, 'image.png')})


@route('POST', 'quizzes/{qid}/offline-results')
@route('POST', 'topics/images/{qid}/offline-annotations')
def offline_result(req, qid):
    r = result(req, qid, 'offline', **(req.json or {}))
    return ok({'id': r['id'], 'quiz_id': qid, 'url': media(req, 'image.png'), 'bs2_url': media(req, 'image.png')})


@route('POST', 'quizzes/{qid}/videos/annotations')
def video_annotation(req, qid):
    find('quizzes', 'quiz_id', qid)
    r = result(req, qid, 'video', quiz_video_id=req.q.get('quiz_video_id'), profile_bs2_ids=req.q.get('profile_bs2_ids'))
    return ok({'quiz_video_user_annotations_id': r['id']})


@route('POST', 'quizzes/{qid}/views')
def quiz_view(req, qid):
    qz = find('quizzes', 'quiz_id', qid)
    counter(qz, 'views', 'quiz', qid, req)
    return ok({'total_views': qz['views']})


@route('POST', 'quizzes/{qid}/no-wmark/tries')
def quiz_try(req, qid):
    qz = find('quizzes', 'quiz_id', qid)
    counter(qz, 'tries', 'quiz', qid, req)
    return ok({'total_tries': qz['tries']})


@route('POST', 'quizzes/{qid}/shares')
@route('POST', 'quizzes/{qid}/no-wmark/shares')
@route('POST', 'quizzes/{qid}/uncustomized-shares')
@route('POST', 'quizzes/{qid}/video/results/{rid}/shares')
@route('POST', 'quizzes/{qid}/results/{rid}/shares')
@route('POST', 'quizzes/{qid}/images/{rid}/shares')
def quiz_share(req, qid, rid=None):
    qz = find('quizzes', 'quiz_id', qid)
    counter(qz, 'shares', 'quiz', qid, req, result_id=rid, no_watermark='no-wmark' in req.path)
    return ok({'total_shares': qz['shares']})


@route('PATCH', 'quizzes/{oid}/creator-actions')
@route('PATCH', 'images/{oid}/creator-actions')
def creator_action(req, oid):
    user(req)
    S['creator_actions'].append(dict(req.json or {}, id=oid, kind=req.path.split('/')[0], user_id=req.uid, created_at=now()))
    return ok(req.json or {})


def like(req, table, kind, oid, on):
    uid = user(req)['user_id']
    lst = toggle(table, kind, oid, uid, on)
    if table == 'likes' and on and kind == 'quiz':
        toggle('dislikes', kind, oid, uid, False)
    if table == 'dislikes' and on:
        toggle('likes', kind, oid, uid, False)
    return ok({'total_likes': len(users_of('likes', kind, oid)), 'total_dislikes': len(users_of('dislikes', kind, oid)),
               'is_liked': uid in users_of('likes', kind, oid)}, message='success', total=len(lst))


@route('POST', 'quizzes/{qid}/likes')
@route('DELETE', 'quizzes/{qid}/likes')
def quiz_like(req, qid):
    find('quizzes', 'quiz_id', qid)
    return like(req, 'likes', 'quiz', qid, req.method == 'POST')


@route('POST', 'quizzes/{qid}/dislikes')
@route('DELETE', 'quizzes/{qid}/dislikes')
def quiz_dislike(req, qid):
    find('quizzes', 'quiz_id', qid)
    return like(req, 'dislikes', 'quiz', qid, req.method == 'POST')


@route('GET', 'v2/saved')
@route('POST', 'v2/saved')
@route('DELETE', 'v2/saved')
def saved(req):
    uid, kind, oid = user(req)['user_id'], req.q.get('type') or 'video', req.q.get('id')
    kind = 'video' if kind == 'quiz' else kind  # the app saves and removes quizzes as type=quiz
    if req.method == 'GET':
        ids = [s['id'] for s in S['saved'] if s['user_id'] == uid and s['type'] == kind]
        rows = [image_out(req, i) for i in S['images'] if i['edge_image_id'] in ids] if kind == 'image' else \
               [quiz_out(req, q) for q in S['quizzes'] if q['quiz_id'] in ids]
        return ok(page(req, rows))
    find('images', 'edge_image_id', oid) if kind == 'image' else find('quizzes', 'quiz_id', oid)
    S['saved'] = [s for s in S['saved'] if not (s['user_id'] == uid and s['type'] == kind and s['id'] == oid)]
    if req.method == 'POST':
        sid = new_id('sv')
        S['saved'].append({'saved_video_id': sid, 'user_id': uid, 'type': kind, 'id': oid, 'created_at': now()})
        return ok({'saved_video_id': sid, 'user_id': uid, 'user_type': 'user', 'video_id': oid, 'type': kind}, message='Saved')
    return ok(message='Removed from saved')


@route('POST', 'draft-videos/{vid}')
def draft_save(req, vid):
    uid = user(req)['user_id']
    d = {'draft_video_id': new_id('dr'), 'video_id': vid, 'user_id': uid, 'language_id': lang(req) or '1',
         'created_at': now(), 'updated_at': now()}
    S['drafts'].append(d)
    return ok(d, message='Saved as draft')


@route('DELETE', 'draft-videos/{did}')
def draft_delete(req, did):
    uid = user(req)['user_id']
    d = find('drafts', 'draft_video_id', did)
    if d['user_id'] != uid:
        raise HttpError(404, 'draft not found')
    S['drafts'].remove(d)
    return ok(d, message='Draft deleted')


# ---------------------------------------------------------------- comments
def comments_of(req, kind, oid):
    rows = [c for c in S['comments'] if c['target_type'] == kind and c['target_id'] == str(oid) and not c['parent_id']
            and c['user_id'] not in blocked_users(req)]
    first = str(req.q.get('showFirstReply')).lower() == 'true'
    return ok(page(req, [comment_out(req, c, first) for c in reversed(rows)]))


def blocked_users(req):
    return [s['user_id'] for s in S['studios'] if s['studio_id'] in blocked(req.uid)]


def comment_add(req, kind, oid, parent=None):
    uid, text = user(req)['user_id'], (req.q.get('comment_text') or '').strip()
    if not text:
        raise HttpError(400, 'comment_text missing')
    c = {'comment_id': new_id('cm'), 'target_type': kind, 'target_id': str(oid), 'parent_id': parent, 'user_id': uid,
         'text': text, 'likes': [], 'created_at': now(), 'updated_at': now()}
    S['comments'].append(c)
    return ok(comment_out(req, c), message='Comment added')


def own_comment(req, cid):
    uid, c = user(req)['user_id'], find('comments', 'comment_id', cid)
    if c['user_id'] != uid:
        raise HttpError(403, 'Not your comment')
    return c


def comment_edit(req, cid):
    c = own_comment(req, cid)
    c['text'], c['updated_at'] = req.q.get('comment_text') or c['text'], now()
    return ok(comment_out(req, c), message='Comment updated')


def comment_delete(req, cid):
    c = own_comment(req, cid)
    S['comments'] = [x for x in S['comments'] if x is not c and x['parent_id'] != cid]
    return ok(message='Comment deleted')


def comment_like(req, cid):
    uid, c = user(req)['user_id'], find('comments', 'comment_id', cid)
    if req.method == 'POST' and uid not in c['likes']:
        c['likes'].append(uid)
    if req.method == 'DELETE' and uid in c['likes']:
        c['likes'].remove(uid)
    return ok({'total_likes': len(c['likes']), 'is_liked': uid in c['likes']})


def report(req, kind, oid):
    b = req.json or {}
    r = {'report_id': new_id('rp'), 'type': kind, 'id': str(oid), 'user_id': req.uid,
         'reason_id': req.q.get('reason_id') or b.get('reason_id'), 'reason': req.q.get('reason') or b.get('reason'),
         'created_at': now()}
    if not (r['reason_id'] or r['reason']):
        raise HttpError(400, 'reason missing')
    S['reports'].append(r)
    return ok(message='Reported')


TARGETS = {'quizzes': ('quiz', 'quizzes', 'quiz_id'), 'edge-images': ('image', 'images', 'edge_image_id')}


@route('GET', '{tk}/{oid}/comments')
@route('POST', '{tk}/{oid}/comments')
def comments(req, tk, oid):
    if tk not in TARGETS:
        raise HttpError(404, 'Not found')
    kind, table, key = TARGETS[tk]
    find(table, key, oid)
    return comments_of(req, kind, oid) if req.method == 'GET' else comment_add(req, kind, oid)


@route('PATCH', '{tk}/{oid}/comments/{cid}')
@route('DELETE', '{tk}/{oid}/comments/{cid}')
@route('PATCH', 'app-web-view/comments/{cid}')
@route('DELETE', 'app-web-view/comments/{cid}')
@route('PATCH', 'app-web-view/comments/{pid}/replies/{cid}')
@route('DELETE', 'app-web-view/comments/{pid}/replies/{cid}')
@route('DELETE', '{tk}/{oid}/comments/{pid}/replies/{cid}')
def comment_change(req, cid, tk=None, oid=None, pid=None):
    return comment_edit(req, cid) if req.method == 'PATCH' else comment_delete(req, cid)


@route('POST', '{tk}/{oid}/comments/{cid}/likes')
@route('DELETE', '{tk}/{oid}/comments/{cid}/likes')
@route('POST', 'app-web-view/comments/{cid}/likes')
@route('DELETE', 'app-web-view/comments/{cid}/likes')
@route('POST', 'app-web-view/comments/{pid}/replies/{cid}/likes')
@route('DELETE', 'app-web-view/comments/{pid}/replies/{cid}/likes')
def comment_likes(req, cid, tk=None, oid=None, pid=None):
    return comment_like(req, cid)


@route('GET', '{tk}/{oid}/comments/{cid}/replies')
@route('POST', '{tk}/{oid}/comments/{cid}/replies')
@route('GET', 'app-web-view/comments/{cid}/replies')
@route('POST', 'app-web-view/comments/{cid}/replies')
def replies(req, cid, tk=None, oid=None):
    c = find('comments', 'comment_id', cid)
    if req.method == 'POST':
        return comment_add(req, c['target_type'], c['target_id'], cid)
    rows = [r for r in S['comments'] if r['parent_id'] == cid]
    return ok(page(req, [comment_out(req, r) for r in rows]))


@route('POST', '{tk}/{oid}/comments/{cid}/reports')
@route('POST', 'app-web-view/comments/{cid}/reports')
def comment_report(req, cid, tk=None, oid=None):
    find('comments', 'comment_id', cid)
    if not (req.q.get('reason_id') or req.q.get('reason') or (req.json or {}).get('reason_id') or (req.json or {}).get('reason')):
        req.q['reason'] = 'reply'
    return report(req, 'comment', cid)


@route('GET', 'app-web-view/comments')
@route('POST', 'app-web-view/comments')
def web_comments(req):
    oid = '%s:%s' % (req.q.get('type'), req.q.get('id'))
    return comments_of(req, 'web', oid) if req.method == 'GET' else comment_add(req, 'web', oid)


@route('POST', '{tk}/{oid}/reports')
def reports(req, tk, oid):
    tables = {'quizzes': ('quizzes', 'quiz_id'), 'studios': ('studios', 'studio_id'), 'edge-images': ('images', 'edge_image_id'),
              'frames': ('frames', 'frame_id'), 'lenses': None}
    if tk not in tables:
        raise HttpError(404, 'Not found')
    if tables[tk]:
        find(tables[tk][0], tables[tk][1], oid)
    return report(req, tk, oid)


@route('POST', 'app-web-view/reports')
def web_report(req):
    b = req.json or {}
    return report(req, 'web', '%s:%s' % (b.get('type'), b.get('id')))


@route('GET', 'report-suggestions')
def report_suggestions(req):
    t = req.q.get('type')
    return ok([r for r in S['report_suggestions'] if not t or r['type'] in ('all', t)])


# ---------------------------------------------------------------- studios
@route('GET', 'studios/{sid}')
def studio(req, sid):
    st = find('studios', 'studio_id', sid)
    return ok([dict(studio_out(req, st), is_following=1 if req.uid in st['followers'] else 0)])


@route('GET', 'studios/{sid}/followers')
@route('POST', 'studios/{sid}/followers')
@route('DELETE', 'studios/{sid}/followers')
def followers(req, sid):
    st = find('studios', 'studio_id', sid)
    if req.method == 'GET':
        rows = [u for u in S['users'] if u['user_id'] in st['followers']]
        return ok(page(req, [{'user_id': u['user_id'], 'name': u['name'], 'profile_pic': profile_pic(req, u),
                              'created_at': u['created_at']} for u in rows]))
    uid = user(req)['user_id']
    if req.method == 'POST' and uid not in st['followers']:
        st['followers'].append(uid)
    if req.method == 'DELETE' and uid in st['followers']:
        st['followers'].remove(uid)
    return ok({'total_followers': len(st['followers']), 'is_following': uid in st['followers']},
              message='Followed' if req.method == 'POST' else 'Unfollowed')


@route('GET', 'studios/{sid}/images')
def studio_images(req, sid):
    find('studios', 'studio_id', sid)
    rows = SOURCES['images'](req, {'studio_id': sid})
    if str(req.q.get('showAiFeatureImages')).lower() == 'true':
        rows = [r for r in rows if r['ai_features']]
    return ok(page(req, rows))


# ---------------------------------------------------------------- images, frames, stickers
@route('GET', 'edge-images')
def images(req):
    flt = {'category_id': req.q['categoryId']} if req.q.get('categoryId') else {}
    return ok(page(req, SOURCES['images'](req, flt)))


@route('GET', 'collections/{cid}/images')
@route('GET', 'v2/collections/{cid}/images')
def collection_images(req, cid):
    if cid != ALL_IMAGES['collection_id']:
        find('collections', 'collection_id', cid)
    rows = SOURCES['images'](req, {} if cid == ALL_IMAGES['collection_id'] else {'collection_id': cid})
    ref = req.q.get('refImageId')
    if ref:
        rows.sort(key=lambda x: x['edge_image_id'] != ref)
    return ok(page(req, rows))


@route('GET', 'edge-images/{iid}')
def image_details(req, iid):
    return ok(image_out(req, find('images', 'edge_image_id', iid)))


@route('POST', 'edge-images/{iid}/likes')
@route('DELETE', 'edge-images/{iid}/likes')
def image_like(req, iid):
    find('images', 'edge_image_id', iid)
    return like(req, 'likes', 'image', iid, req.method == 'POST')


@route('POST', 'edge-images/{iid}/{what}')
@route('POST', 'edge-images/{iid}/no-wmark/{what}')
def image_counter(req, iid, what):
    im = find('images', 'edge_image_id', iid)
    field = {'views': 'views', 'tries': 'tries', 'shares': 'shares'}.get(what)
    if not field:
        raise HttpError(404, 'Not found')
    counter(im, field, 'image', iid, req, no_watermark='no-wmark' in req.path)
    return ok({'total_' + field: im[field]})


@route('POST', 'frames/{fid}/shares')
@route('POST', 'frames/{fid}/no-wmark/shares')
def frame_share(req, fid):
    fr = find('frames', 'frame_id', fid)
    counter(fr, 'shares', 'frame', fid, req, no_watermark='no-wmark' in req.path)
    return ok({'total_shares': fr['shares']})


@route('GET', 'frames')
def frames(req):
    return ok(page(req, [frame_out(req, f) for f in pick(req, 'frames')]))


@route('GET', 'stickers')
def stickers(req):
    rows = pick(req, 'stickers', None, req.q.get('q') or None)
    return ok(page(req, [{'sticker_id': s['sticker_id'], 'language_id': s['language_id'], 'is_active': '1',
                          'sticker_url': media(req, 'image.png'), 'name': s['name']} for s in rows]))


# ---------------------------------------------------------------- stories
def story_out(req, s):
    return {'id': s['id'], 'story_id': s['id'], 'subtopic_id': s['subtopic_id'], 'topic_id': s['topic_id'],
            'title': s['title'], 'story_type': s['story_type'], 'type': 'story', 'bs2_id': s['id'],
            'bs2_url': media(req, 'image.png'), 'thumb_url': media(req, 'thumb.png'),
            'total_shares': sum(1 for x in S['shares'] if x['type'] == 'story' and x['id'] == s['id']),
            'subtopic_name': next((st['name'] for t in S['topics'] for st in t['subtopics'] if st['id'] == s['subtopic_id']), None),
            'topic_name': next((t['name'] for t in S['topics'] if t['id'] == s['topic_id']), None)}


@route('GET', 'topics')
def topics(req):
    rows = pick(req, 'topics', {'is_trending': 1} if req.q.get('trending') == 'true' else None)
    return ok(page(req, [{'id': t['id'], 'name': t['name'], 'slug': t['slug'], 'thumb': media(req, 'thumb.png'),
                          'cover': media(req, 'image.png'), 'status': 'active', 'is_trending': t['is_trending']} for t in rows]))


@route('GET', 'topics/{tid}/subtopics')
def subtopics(req, tid):
    t = find('topics', 'id', tid)
    return ok(page(req, [{'id': s['id'], 'subtopic_id': s['id'], 'name': s['name'], 'slug': s['slug'], 'topic_id': tid,
                          'thumb': media(req, 'thumb.png'), 'cover': media(req, 'image.png'), 'bs2_id': s['id'],
                          'bs2_url': media(req, 'image.png'), 'status': 'active', 'is_trending': 0,
                          'total_shares': 0} for s in t['subtopics']]))


@route('GET', 'topics/feed/{name}')
@route('GET', 'topics/{tid}/feed')
@route('GET', 'topics/{tid}/subtopics/{sid}/feed')
def story_feed(req, name=None, tid=None, sid=None):
    rows = [s for s in S['stories'] if (not sid or s['subtopic_id'] == sid) and (not tid or s['topic_id'] == tid)
            and (not name or next((t['slug'] for t in S['topics'] if t['id'] == s['topic_id']), '') in (name, name.lower()))]
    return ok(page(req, [story_out(req, s) for s in rows]))


@route('GET', 'topics/images/{sid}/annotations')
def story_annotations(req, sid):
    s = story_out(req, find('stories', 'id', sid))
    return ok([dict(s, annotated_story_id=sid + 'a', annotated_story_url=media(req, 'image.png'))])


@route('POST', 'stories/{sid}/shares')
@route('POST', 'stories/{sid}/annotations/{aid}/shares')
def story_share(req, sid, aid=None):
    find('stories', 'id', sid)
    S['shares'].append({'type': 'story', 'id': sid, 'annotated_story_id': aid, 'user_id': req.uid, 'created_at': now(),
                        'shared_on': (req.json or {}).get('shared_on'), 'subtopic_id': (req.json or {}).get('subtopic_id')})
    return ok(message='Shared')


# ---------------------------------------------------------------- search
@route('GET', 'search/home')
def search_home(req):
    out = []
    for row in S['search_home']:
        items = SOURCES[row['source']](req, row.get('filter'))[:10]
        out.append({'title': row['title'], 'type': row['type'], 'collection_id': row['collection_id'],
                    'view_all_endpoint': 'search/' + row['collection_id'], 'endpoint_for_single_item': 'json/data/uncustomized-quiz-v01',
                    'items': [dict(i, isFollowing=i.get('isFollowing', False), total_followers=i.get('total_followers', 0))
                              for i in items]})
    return ok(out)


@route('GET', 'search/queries')
def trending_searches(req):
    return ok([{'trending_search_id': 'ts%d' % n, 'search_term': t} for n, t in enumerate(S['trending_searches'])],
              title='Trending searches')


@route('GET', 'quizzes/search/suggestions')
def suggestions(req):
    q = (req.q.get('q') or '').lower()
    words = sorted({q_['title'] for q_ in pick(req, 'quizzes') if q in q_['title'].lower()} |
                   {t for t in S['trending_searches'] if q in t})
    return ok(page(req, [{'search_term': w, 'title': w, 'user_search_id': None} for w in words]))


@route('GET', 'search/{cid}')
def search_view_all(req, cid):
    """A search-home row's "view all" list (its view_all_endpoint): the quizzes of that row's collection."""
    return collection_quizzes(req, cid)


# ---------------------------------------------------------------- daily quotes, notifications
def quote_out(req, dq):
    box = {'height': 30, 'height_in_px': 96, 'left': 0.1, 'left_in_px': 18, 'top': 0.1, 'top_in_px': 32, 'type': 'circle',
           'width': 30, 'width_in_px': 54}  # height and width in percent of the card, as the app reads them
    text = {'char_limit': 40, 'color': '#FFFFFF', 'created_at': S['settings']['created_at'], 'deleted_at': None,
            'font_id': 'font1', 'font_url': media(req, 'font.ttf'), 'sample_text': dq['text'], 'font_size': 18,
            'text_alignment': 'center', 'type': 'name', 'updated_at': S['settings']['created_at']}
    return {'daily_quote_id': dq['daily_quote_id'], 'access_type': 'dailyQuotes', 'language_id': dq['language_id'],
            'image_url': media(req, 'image.png'), 'img_height': '320', 'img_width': '180', 'is_active': 1, 'is_archived': 0,
            'studio_id': None, 'dynamic_link': req.base + 'share/daily-quotes/' + dq['daily_quote_id'],
            'image_coordinates': box, 'text_coordinates': dict(box, top=0.8, top_in_px=256), 'text_properties': [text],
            'total_closes': dq.get('closes', 0), 'total_shares': dq.get('shares', 0), 'total_tries': dq.get('tries', 0),
            'total_views': dq.get('views', 0), 'created_at': S['settings']['created_at'],
            'updated_at': S['settings']['created_at'], 'deleted_at': None}


def quote_closed(req, qid):
    who = req.uid or req.headers.get('deviceId') or 'guest'
    return any(c['who'] == who and c['id'] == qid and (c['forever'] or c.get('until', c['date']) >= time.strftime('%Y-%m-%d'))
               for c in S['quote_closes'])


@route('GET', 'daily-quotes')
def daily_quotes(req):
    return ok([quote_out(req, d) for d in pick(req, 'daily_quotes') if not quote_closed(req, d['daily_quote_id'])])


@route('POST', 'daily-quotes/{qid}/{what}')
def daily_quote_action(req, qid, what):
    dq = find('daily_quotes', 'daily_quote_id', qid)
    if what == 'close':
        status = str((req.json or {}).get('closeForever'))  # "true", "Forever" or the chosen "7 Days"
        forever = status.lower() in ('true', 'forever')
        days = int(status.split()[0]) if status.split()[0].isdigit() else 0
        S['quote_closes'].append({'who': req.uid or req.headers.get('deviceId') or 'guest', 'id': qid, 'forever': forever,
                                  'status': status, 'date': time.strftime('%Y-%m-%d'),
                                  'until': time.strftime('%Y-%m-%d', time.localtime(time.time() + days * 86400))})
        dq['closes'] = dq.get('closes', 0) + 1
    elif what in ('views', 'tries', 'shares'):
        counter(dq, what, 'daily_quote', qid, req)
    else:
        raise HttpError(404, 'Not found')
    return ok([quote_out(req, dq)])


@route('GET', 'notifications')
def notifications(req):
    out = [{'notification_id': n['notification_id'], 'id': n['notification_id'], 'title': n['title'],
            'message': n['message'], 'body': n['message'], 'type': n['type'], 'ref_id': n['ref_id'],
            'image_url': media(req, 'thumb.png'), 'language_id': n['language_id'], 'created_at': S['settings']['created_at']}
           for n in pick(req, 'notifications')]
    return ok(page(req, out))


# ---------------------------------------------------------------- data points (Ktor clients)
@route('GET', 'user-data-questions')
def dp_questions(req):
    return {'questions_meta_data': S['data_points']['questions_meta_data']}


@route('GET', 'user-data-questions/{qid}')
def dp_question(req, qid):
    q = S['data_points']['questions'].get(qid)
    if not q:
        raise HttpError(404, 'question not found')
    # keyAnswers: the user's latest answer to each child question (metaKey) of this question
    return dict(q, keyAnswers={k: v for k, v in latest_answers(req.uid).items() if k in q['metaKeys']})


@route('GET', 'user-data-lists/{key}')
def dp_list(req, key):
    return S['data_points']['lists'].get(key, [])


@route('GET', 'user-data-config-values/{key}')
def dp_config(req, key):
    if key not in S['data_points']['config_values']:
        raise HttpError(404, 'config not found')
    return S['data_points']['config_values'][key]


@route('POST', 'user-data-answers')
def dp_answer(req):
    user(req)
    for qid, answers in (req.json or {}).items():
        for a in answers:
            S['dp_answers'].append(dict(a, key=qid, user_id=req.uid, created_at=now()))
    return {'status': 'success', 'message': 'saved'}


def latest_answers(uid):
    latest = {}
    for a in S['dp_answers']:
        if uid and a['user_id'] == uid:
            for k, v in (a.get('answer_value') or {}).items():
                latest[k] = v
    return latest


@route('GET', 'user-data-old-answers')
def dp_old_answers(req):
    latest = latest_answers(user(req)['user_id'])
    return {'answers': [{'metaKey': k, 'metaValue': v} for k, v in latest.items()]}


@route('POST', 'user-data-errors')
@route('POST', 'user-data-shown-limit-over')
def dp_log(req):
    S['dp_errors' if req.path == 'user-data-errors' else 'dp_shown_over'].append(dict(req.json or {}, user_id=req.uid,
                                                                                         created_at=now()))
    return {'status': 'success', 'message': 'saved'}


@route('POST', '__option')
def set_option(req):  # a test switches one ads/info option (short_video_layout_type) before the app starts
    S['ads']['info']['data'].append(req.json)
    return {'status': 'success'}


@route('GET', '__state')
def state(req):
    return S


# ---------------------------------------------------------------- HTTP plumbing
class RawFile:
    def __init__(self, path, ctype=None, data=None):
        self.path, self.ctype, self.data = path, ctype, data


TYPES = {'.png': 'image/png', '.jpg': 'image/jpeg', '.mp4': 'video/mp4', '.mp3': 'audio/mpeg', '.json': 'application/json',
         '.ttf': 'font/ttf', '.otf': 'font/otf', '.wav': 'audio/wav'}


class Req:
    pass


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            sys.stderr.write('%s %s\n' % (self.address_string(), fmt % args))

    def do_GET(self): self.handle_any()
    def do_POST(self): self.handle_any()
    def do_PUT(self): self.handle_any()
    def do_PATCH(self): self.handle_any()
    def do_DELETE(self): self.handle_any()

    def parse(self):
        req = Req()
        parts = urlsplit(self.path)
        path = unquote(parts.path).lstrip('/')
        changed = True
        while changed:
            changed = False
            for p in S['settings']['path_prefixes']:
                if path.startswith(p):
                    path, changed = path[len(p):], True
        req.path, req.method, req.headers = path.rstrip('/'), self.command, self.headers
        req.q = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        scheme = 'https' if isinstance(self.connection, ssl.SSLSocket) else 'http'
        req.base = '%s://%s/' % (scheme, self.headers.get('Host') or '127.0.0.1:%d' % self.server.server_address[1])
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        req.json, req.form, req.files = None, {}, []
        ctype = self.headers.get('Content-Type') or ''
        if ctype.startswith('multipart/'):
            msg = BytesParser(policy=HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + raw)
            for part in msg.iter_parts():
                name, fname = part.get_param('name', header='content-disposition'), part.get_filename()
                data = part.get_payload(decode=True) or b''
                if fname is not None or not (part.get_content_type() or '').startswith('text/'):
                    req.files.append((name, fname, part.get_content_type(), data))
                else:
                    req.form[name] = data.decode('utf-8', 'replace')
        elif raw:
            try:
                req.json = json.loads(raw)
            except ValueError:
                req.form = {k: v[-1] for k, v in parse_qs(raw.decode('utf-8', 'replace')).items()}
        auth = (self.headers.get('Authorization') or '').strip()
        req.token = auth[7:].strip() if auth.lower().startswith('bearer ') else ''
        if req.token in ('null', 'undefined'):
            req.token = ''
        req.uid = None
        if req.token and req.path != 'oauth/refresh':
            t = S['tokens'].get(req.token)
            if not t or t['expires'] < time.time():
                raise HttpError(401, 'Invalid or expired token')
            req.uid = t['user_id']
        return req

    def handle_any(self):
        try:
            with LOCK:
                req = self.parse()
                out = self.dispatch(req)
                if isinstance(out, RawFile):
                    return self.send_file(out)
                body = json.dumps(out, ensure_ascii=False).replace('{base}', req.base).encode('utf-8')
            self.send(200, body, 'application/json; charset=utf-8')
        except HttpError as e:
            self.send(e.code, json.dumps({'status': 'error', 'message': e.message}).encode(), 'application/json')
        except Exception as e:  # a fault in a handler answers 500 and keeps serving
            self.send(500, json.dumps({'status': 'error', 'message': repr(e)}).encode(), 'application/json')

    def dispatch(self, req):
        if req.method == 'GET' and req.path.startswith('media/'):
            name = os.path.basename(req.path)
            return RawFile(os.path.join(MEDIA, name))
        if req.method == 'GET' and req.path.startswith('uploads/'):
            blob = BLOBS.get(os.path.basename(req.path))
            if not blob:
                raise HttpError(404, 'file not found')
            return RawFile(None, blob[0], blob[1])
        allowed = False
        for method, rx, fn in ROUTES:
            m = rx.match(req.path)
            if m:
                allowed = True
                if method == req.method:
                    return fn(req, **m.groupdict())
        if req.method == 'GET' and req.path in S['lists']:
            return list_answer(req, S['lists'][req.path])
        raise HttpError(405 if allowed else 404, 'No route for %s %s' % (req.method, req.path))

    def send_file(self, f):
        if f.data is None:
            if not os.path.isfile(f.path):
                raise HttpError(404, 'file not found')
            with open(f.path, 'rb') as fh:
                f.data = fh.read()
            f.ctype = TYPES.get(os.path.splitext(f.path)[1], 'application/octet-stream')
        self.send(200, f.data, f.ctype)

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)


class Server(ThreadingHTTPServer):
    daemon_threads = True
    tls = None          # an SSLContext: wrap every connection (HTTPS port) ...
    sniff = None        # ... or only those that open with a TLS handshake (HTTP port)

    def finish_request(self, request, client_address):
        try:
            request.settimeout(30)
            if self.tls or (self.sniff and request.recv(1, socket.MSG_PEEK) == b'\x16'):
                request = (self.tls or self.sniff).wrap_socket(request, server_side=True)
            request.settimeout(None)
            self.RequestHandlerClass(request, client_address, self)
        except (OSError, ssl.SSLError):
            pass
        finally:
            if isinstance(request, ssl.SSLSocket):
                request.close()


def main():
    ap = argparse.ArgumentParser(description='Stand-in for the app backend')
    ap.add_argument('--port', type=int, default=0)
    ap.add_argument('--https-port', type=int, default=None)
    ap.add_argument('--data', default=os.path.join(HERE, 'data.json'))
    ap.add_argument('--host', default='127.0.0.1')
    a = ap.parse_args()
    load(a.data)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
    http = Server((a.host, a.port), Handler)
    http.sniff = ctx
    servers = [http]
    if a.https_port is not None:
        https = Server((a.host, a.https_port), Handler)
        https.tls = ctx
        servers.append(https)
    for s in servers[1:]:
        threading.Thread(target=s.serve_forever, daemon=True).start()
    print('PORT %d %d' % (http.server_address[1], servers[-1].server_address[1] if len(servers) > 1 else http.server_address[1]),
          flush=True)
    try:
        http.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
