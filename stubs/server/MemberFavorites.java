/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain: followed goods (favourites, kept in TradeState.favorites, which the cart's "move
 * to favourites" also fills) and footprints (the goods the member viewed, recorded through
 * MemberState.recordBrowse from the core's goods-details view hook, CatalogRoutes.onGoodsViewed).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberFavorites {

    private MemberFavorites() {
    }

    static void register(Router r) {
        // MyAttentionBean: resultList of {favoriteId, goodsId, name, image, price}, newest first
        r.signed("/v1/member/favorite/list.action", (q, m) -> {
            List<Map.Entry<Long, Long>> all = new ArrayList<>(TradeState.favoritesOf(m.id).entrySet());
            all.removeIf(e -> !State.get().goods.containsKey(e.getKey()));
            all.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> out = new ArrayList<>();
            int size = q.has("size") || q.has("pageSize") ? q.size(10) : Math.max(1, all.size());
            for (Map.Entry<Long, Long> e : Util.page(all, q.page(), size)) {
                State.Goods g = State.get().goods.get(e.getKey());
                out.add(Util.obj(
                        "favoriteId", g.id,
                        "goodsId", g.id,
                        "name", g.name,
                        "image", MemberState.goodsImage(g),
                        "price", g.price,
                        "marketable", g.marketable,
                        "createDate", e.getValue()));
            }
            return Reply.ok("resultList", out).put("total", all.size());
        });
        // AttetionBean: goodsIds (one or comma-joined)
        r.signed("/v1/member/favorite/addFavorite.action", (q, m) -> {
            Set<Long> ids = ids(q, "goodsIds", "goodsId");
            if (ids.isEmpty()) {
                throw new Reply.Fail("PARAM_ERROR", "请选择要关注的商品");
            }
            for (long id : ids) {
                State.get().goodsOrFail(id);
            }
            for (long id : ids) {
                TradeState.addFavorite(m.id, id);
            }
            return Reply.ok();
        });
        // MemberFavoriteDeleteFavoriteBean: goodsIds and/or favoriteIds (the favourite id is the goods id)
        r.signed("/v1/member/favorite/deleteFavorite.action", (q, m) -> {
            Set<Long> ids = ids(q, "goodsIds", "goodsId");
            ids.addAll(ids(q, "favoriteIds", "favoriteId"));
            if (ids.isEmpty()) {
                throw new Reply.Fail("PARAM_ERROR", "请选择要取消关注的商品");
            }
            LinkedHashMap<Long, Long> mine = TradeState.favoritesOf(m.id);
            int removed = 0;
            for (long id : ids) {
                if (mine.remove(id) != null) {
                    removed++;
                }
            }
            if (removed == 0) {
                throw new Reply.Fail("FAVORITE_NOT_EXIST", "该商品未关注");
            }
            return Reply.ok();
        });
        // IsAttentionBean: ret; guests may ask (the goods page asks before knowing), answer false
        r.any("/v1/member/favorite/checkFavorite.action", q -> {
            long goodsId = q.requiredLong("goodsId");
            State.Member m = q.member();
            boolean ret = m != null && TradeState.favoritesOf(m.id).containsKey(goodsId);
            return Reply.ok("ret", ret);
        });

        // FootprintListBean: list of {id, goodsId, name, image, price, browseDate}, latest first
        r.signed("/v1/member/browseHistory/list.action", (q, m) -> {
            List<MemberState.Footprint> all = MemberState.footprintsOf(m.id);
            List<Object> out = new ArrayList<>();
            for (MemberState.Footprint f : Util.page(all, q.page(), q.size(20))) {
                State.Goods g = State.get().goods.get(f.goodsId);
                out.add(Util.obj(
                        "id", f.id,
                        "goodsId", g.id,
                        "name", g.name,
                        "image", MemberState.goodsImage(g),
                        "price", g.price,
                        "browseDate", f.browseDate));
            }
            return Reply.ok("list", out).put("total", all.size());
        });
        // FootprintDeleteBean: ids (footprint ids) or goodsIds; all=true clears the history
        r.signed("/v1/member/browseHistory/delete.action", (q, m) -> {
            boolean all = "true".equalsIgnoreCase(q.str("all", "")) || "1".equals(q.str("all", ""));
            Set<Long> ids = ids(q, "ids", "id");
            ids.addAll(ids(q, "browseHistoryIds", "browseHistoryId"));
            Set<Long> goodsIds = ids(q, "goodsIds", "goodsId");
            if (!all && ids.isEmpty() && goodsIds.isEmpty()) {
                throw new Reply.Fail("PARAM_ERROR", "请选择要删除的足迹");
            }
            int before = MemberState.footprints.size();
            MemberState.footprints.removeIf(f -> f.memberId == m.id
                    && (all || ids.contains(f.id) || goodsIds.contains(f.goodsId)));
            if (!all && MemberState.footprints.size() == before) {
                throw new Reply.Fail("FOOTPRINT_NOT_EXIST", "足迹不存在或已删除");
            }
            return Reply.ok();
        });
        AccountRoutes.badge("browseCount", m -> MemberState.footprintsOf(m.id).size());
        // every goods-details view of a signed member becomes a footprint
        CatalogRoutes.onGoodsViewed((m, g) -> {
            if (m != null) {
                MemberState.recordBrowse(m.id, g.id);
            }
        });
    }

    /**
     * Numbers sent under any of the names, each value one id or comma-joined ids (also name[]
     * and name[i] forms); a value that is not a number is a PARAM_ERROR.
     */
    static Set<Long> ids(Req q, String... names) {
        Set<Long> out = new LinkedHashSet<>();
        for (String name : names) {
            for (String v : q.list(name)) {
                for (String part : v.split(",")) {
                    String t = part.trim().replace("[", "").replace("]", "").replace("\"", "");
                    if (t.isEmpty()) {
                        continue;
                    }
                    try {
                        out.add(Long.parseLong(t));
                    } catch (NumberFormatException e) {
                        throw new Reply.Fail("PARAM_ERROR", "参数格式错误：" + name);
                    }
                }
            }
        }
        return out;
    }
}
