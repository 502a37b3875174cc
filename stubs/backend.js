// Stand-in for the app's PHP backend: answers ApiService's paths on localhost:8080, state in memory.
const http = require('http');

const settings = {youtubeApi: 'backend-youtube-key'};
const categories = [
    {id: 1, name: 'Geet', subCategories: [{id: 11, name: 'Banna'}, {id: 12, name: 'Lok'}]},
    {id: 2, name: 'Comedy', subCategories: [{id: 21, name: 'Natak'}, {id: 22, name: 'Short'}]}
];
const videos = [
    {id: 'v1', title: 'Banna Banni Geet', categoryId: 1, subCategoryId: 11, hd: true},
    {id: 'v2', title: 'Ghoomar Lok Geet', categoryId: 1, subCategoryId: 12, hd: false},
    {id: 'v3', title: 'Comedy Natak', categoryId: 2, subCategoryId: 21, hd: true},
    {id: 'v4', title: 'Short Comedy', categoryId: 2, subCategoryId: 22, hd: false}
];
const devices = {}, favourites = {}, watches = [], comments = [];

const has = (title, text) => title.toLowerCase().includes(text.toLowerCase());
const page = (list, q) => list.filter(v => !q.filter || has(v.title, q.filter)).slice(+q.offset || 0, (+q.offset || 0) + 10);
const newest = () => videos.slice().reverse();
const byId = id => videos.find(v => v.id == id);
const watched = (v, userid) => watches.filter(w => w.videoid == v.id && (!userid || w.userid == userid)).length;
const favs = userid => favourites[userid] ??= [];
const report = line => (console.log(line), 'success');

const routes = {
    getUserId: q => String(devices[q.deviceid] ??= Object.keys(devices).length + 1),
    getHDVideos: q => page(videos.filter(v => v.hd), q),
    getLatestVideos: q => page(newest(), q),
    getTrendingVideos: q => page(videos.slice().sort((a, b) => watched(b) - watched(a)), q),
    getHomeVideos: q => page(newest(), q),
    getHomeVideosBySubCategoryId: q => page(videos.filter(v => v.subCategoryId == q.subcategoryid), q),
    getHomeVideosByCategoryId: q => page(videos.filter(v => v.categoryId == q.categoryid), q),
    getSearchVideos: q => page(videos.filter(v => has(v.title, q.keyword || '')), q),
    getCategories: () => categories,
    setFavouriteVideo2: q => {
        const f = favs(q.userid), i = f.indexOf(q.videoid);
        i < 0 ? f.push(q.videoid) : f.splice(i, 1);
        return {isFavourite: i < 0};
    },
    getFavouriteVideos2: q => favs(q.userid).map(byId),
    getHistoryVideos2: q => page([...new Set(watches.filter(w => w.userid == q.userid).map(w => w.videoid).reverse())].map(byId), q),
    getSuggestedVideos2: q => ({
        isFavourite: favs(q.userid).includes(q.videoid),
        videos: videos.filter(v => v.categoryId == q.categoryid && v.id != q.videoid)
    }),
    insertUserVideo: q => (watches.push(q), 'success'),
    getNotificationVideo: q => newest().find(v => !watched(v, q.userid)) || null,
    getComments: q => comments.filter(c => c.videoid == q.videoid).map(c => ({userId: c.userid, comment: c.comment})),
    addComment: q => (comments.push(q), 'success'),
    updateVideoError: q => report(`video error: user ${q.userid}, video ${q.videoid}: ${q.reason}`),
    saveReview: q => report(`review: user ${q.userid}: ${q.review}`),
    getSettings: () => settings
};

http.createServer((req, res) => {
    const url = new URL(req.url, 'http://localhost');
    const route = routes[url.pathname.slice(1).replace('.php', '')];
    if (!route) return res.writeHead(404).end();
    res.setHeader('Content-Type', 'application/json');
    res.end(JSON.stringify(route(Object.fromEntries(url.searchParams))));
}).listen(8080, 'localhost', () => console.log('backend listening on localhost:8080'));
