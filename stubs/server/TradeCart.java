/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The shopping cart (BjCartFragment, CartShoppingActivity3, BjGoodsDetailsActivity,
 * GoodsColorChoicesActivity3): list, add, quantity and spec edits, select/unselect, remove, move
 * to favourites, and the price preview of a spec choice. Quantities below one or over the SKU's
 * stock are refused.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TradeCart {

    private TradeCart() {
    }

    static void register(Router r) {
        // CART_LIST_URL = MEMBER_CART_ITEMLIST_URL
        r.signed("/v1/member/cart/itemList.action", (q, m) -> Reply.ok("cart", cart(m)));
        // CART_ADDITEMLIST_URL = CART_ADD_ITEM_URL
        r.signed("/v1/member/cart/addItem.action", TradeCart::addItem);
        r.signed("/v1/member/cart/beforeAddEditQuantity.action", TradeCart::beforeAddEditQuantity);
        r.signed("/v1/member/cart/editQuantity.action", TradeCart::editQuantity);
        r.signed("/v1/member/cart/editItem.action", TradeCart::editItem);
        r.signed("/v1/member/cart/selectItem.action", TradeCart::selectItem);
        r.signed("/v1/member/cart/removeItem.action", TradeCart::removeItem);
        r.signed("/v1/member/cart/transferItem.action", TradeCart::transferItem);
    }

    /** CartListBean2.cart: the items (newest first) and the totals of the selected ones. */
    static Map<String, Object> cart(State.Member m) {
        State s = State.get();
        List<Map<String, Object>> goodsList = new ArrayList<>();
        List<TradeState.CartItem> items = TradeState.cartOf(m.id);
        int kind = 0;
        int quantity = 0;
        double reduce = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            TradeState.CartItem c = items.get(i);
            State.Product p = s.products.get(c.productId);
            State.Goods g = p == null ? null : s.goods.get(p.goodsId);
            if (g == null) {
                continue;
            }
            String image = Images.url(g.images.isEmpty() ? null : g.images.get(0));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : TradeCheckout.specifications(p)) {
                specs.add(Util.obj("specName", spec.get("value")));
            }
            goodsList.add(Util.obj(
                    "cartItemId", (int) c.id,
                    "goodsId", String.valueOf(g.id),
                    "productId", (int) p.id,
                    "spuId", g.spuId,
                    "name", g.name,
                    "image", image,
                    "thunmnail", image,
                    "price", Util.money(p.price),
                    "quantity", c.quantity,
                    "unit", g.unit,
                    "stock", p.stock,
                    "reduce", g.reduce,
                    "isSelected", c.selected,
                    "show", false,
                    "specifications", specs));
            if (c.selected) {
                kind++;
                quantity += c.quantity;
                reduce += Math.min(p.price, g.reduce) * c.quantity;
            }
        }
        return Util.obj(
                "totalAmount", effectivePrice(m),
                "totalKind", kind,
                "totalQuantity", quantity,
                "totalReduce", (int) Math.round(reduce),
                "goodsList", goodsList);
    }

    /** Amount of the selected items (price x quantity). */
    static double effectivePrice(State.Member m) {
        State s = State.get();
        double total = 0;
        for (TradeState.CartItem c : TradeState.cartOf(m.id)) {
            State.Product p = s.products.get(c.productId);
            if (c.selected && p != null) {
                total += p.price * c.quantity;
            }
        }
        return Util.money(total);
    }

    /** Quantity parameter ("2" or "2.0"), at least one. */
    private static int quantity(Req q, int def) {
        int n = q.integer("quantity", def);
        if (q.has("quantity") && q.dbl("quantity", 0) != n) {
            throw new Reply.Fail("QUANTITY_ERROR", "购买数量必须为整数");
        }
        if (n < 1) {
            throw new Reply.Fail("QUANTITY_ERROR", "购买数量不能小于1");
        }
        return n;
    }

    private static void checkStock(State.Product p, int quantity) {
        if (quantity > p.stock) {
            State s = State.get();
            throw new Reply.Fail("STOCK_NOT_ENOUGH", s.goods.get(p.goodsId).name + "（" + s.specText(p) + "）库存不足，仅剩" + p.stock + "件");
        }
    }

    private static TradeState.CartItem item(State.Member m, long cartItemId) {
        TradeState.CartItem c = TradeState.carts.get(cartItemId);
        if (c == null || c.memberId != m.id) {
            throw new Reply.Fail("CART_ITEM_NOT_EXIST", "购物车中没有该商品");
        }
        return c;
    }

    private static List<TradeState.CartItem> items(Req q, State.Member m) {
        List<TradeState.CartItem> out = new ArrayList<>();
        for (Long id : TradeCheckout.couponIds(q.list("cartItemIds"))) {
            out.add(item(m, id));
        }
        if (out.isEmpty()) {
            throw new Reply.Fail("PARAM_ERROR", "请选择购物车商品");
        }
        return out;
    }

    private static TradeState.CartItem sameProduct(State.Member m, long productId, TradeState.CartItem except) {
        for (TradeState.CartItem c : TradeState.cartOf(m.id)) {
            if (c.productId == productId && c != except) {
                return c;
            }
        }
        return null;
    }

    /** Adds a SKU (productId, quantity); the same SKU again adds to its quantity. */
    static Reply addItem(Req q, State.Member m) {
        State.Product p = State.get().productOrFail(q.requiredLong("productId"));
        int n = quantity(q, 1);
        TradeState.CartItem c = sameProduct(m, p.id, null);
        checkStock(p, n + (c != null ? c.quantity : 0));
        if (c == null) {
            c = new TradeState.CartItem();
            c.id = State.get().nextId();
            c.memberId = m.id;
            c.productId = p.id;
            c.createDate = State.now();
            TradeState.carts.put(c.id, c);
        } else {
            // moved to the top of the list
            TradeState.carts.remove(c.id);
            TradeState.carts.put(c.id, c);
        }
        c.quantity += n;
        c.selected = true;
        return Reply.ok().put("cartItemId", (int) c.id).put("totalKind", TradeState.cartOf(m.id).size());
    }

    /**
     * Price preview of the SKUs chosen in the spec picker (a JSON array of {productId, quantity};
     * a missing quantity counts as one): kinds, quantity and amount (SpecificationsNumberBean).
     */
    static Reply beforeAddEditQuantity(Req q, State.Member m) {
        List<TradeCheckout.Line> lines = TradeCheckout.bodyLines(q, true);
        double total = 0;
        int quantity = 0;
        for (TradeCheckout.Line l : lines) {
            total += l.product.price * l.quantity;
            quantity += l.quantity;
        }
        return Reply.ok()
                .put("totalKind", lines.size())
                .put("totalQuantity", quantity)
                .put("totalPrice", Util.money(total));
    }

    /** cartItemId, quantity. */
    static Reply editQuantity(Req q, State.Member m) {
        TradeState.CartItem c = item(m, q.requiredLong("cartItemId"));
        q.required("quantity");
        int n = quantity(q, 1);
        checkStock(State.get().productOrFail(c.productId), n);
        c.quantity = n;
        return Reply.ok().put("effectivePrice", effectivePrice(m));
    }

    /** cartItemId, productId: another SKU of the same goods (merged with that SKU's item if any). */
    static Reply editItem(Req q, State.Member m) {
        TradeState.CartItem c = item(m, q.requiredLong("cartItemId"));
        State s = State.get();
        State.Product p = s.productOrFail(q.requiredLong("productId"));
        State.Product old = s.products.get(c.productId);
        if (old != null && old.goodsId != p.goodsId) {
            throw new Reply.Fail("PRODUCT_NOT_MATCH", "只能修改为同一商品的其他规格");
        }
        if (p.id == c.productId) {
            return Reply.ok().put("effectivePrice", effectivePrice(m));
        }
        int n = q.has("quantity") ? quantity(q, c.quantity) : c.quantity;
        TradeState.CartItem other = sameProduct(m, p.id, c);
        if (other != null) {
            checkStock(p, other.quantity + n);
            other.quantity += n;
            other.selected = other.selected || c.selected;
            TradeState.carts.remove(c.id);
        } else {
            checkStock(p, n);
            c.productId = p.id;
            c.quantity = n;
        }
        return Reply.ok().put("effectivePrice", effectivePrice(m));
    }

    /** cartItemIds[i], isSelected: selects or unselects the items (all or one). */
    static Reply selectItem(Req q, State.Member m) {
        String v = q.required("isSelected");
        if (!"true".equalsIgnoreCase(v) && !"false".equalsIgnoreCase(v)) {
            throw new Reply.Fail("PARAM_ERROR", "参数格式错误：isSelected");
        }
        boolean selected = Boolean.parseBoolean(v);
        for (TradeState.CartItem c : items(q, m)) {
            c.selected = selected;
        }
        return Reply.ok().put("effectivePrice", effectivePrice(m));
    }

    /** cartItemIds[i]: removes the items. */
    static Reply removeItem(Req q, State.Member m) {
        for (TradeState.CartItem c : items(q, m)) {
            TradeState.carts.remove(c.id);
        }
        return Reply.ok().put("effectivePrice", effectivePrice(m));
    }

    /** cartItemIds[i]: moves the items' goods to the member's favourites and out of the cart. */
    static Reply transferItem(Req q, State.Member m) {
        State s = State.get();
        for (TradeState.CartItem c : items(q, m)) {
            State.Product p = s.products.get(c.productId);
            if (p != null) {
                TradeState.addFavorite(m.id, p.goodsId);
            }
            TradeState.carts.remove(c.id);
        }
        return Reply.ok().put("effectivePrice", effectivePrice(m));
    }
}
