// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jalrotro.xjx.server.Json.list;
import static com.jalrotro.xjx.server.Json.obj;

/**
 * The installment mall: home, product list and details with specs, the region picker, the address
 * book, order confirmation, orders and their details, installment plans and payment. Payment goes
 * to a billing service that never completes: the order stays unpaid and the answer says so.
 * Several of the app's mall beans read fields by role rather than by name (noted at each answer).
 */
final class MallApi {

    /** Installment rates per month: interest and service fee. */
    static final double INTEREST = 0.008, FEE = 0.005;

    /** Regions for the picker: code, parent code, name. */
    private static final String[] REGIONS = {
            "11,0,北京市", "1101,11,北京市", "110101,1101,东城区", "11010101,110101,东华门街道", "11010102,110101,景山街道",
            "110105,1101,朝阳区", "11010501,110105,建外街道", "11010502,110105,三里屯街道",
            "31,0,上海市", "3101,31,上海市", "310104,3101,徐汇区", "31010401,310104,天平路街道", "31010402,310104,湖南路街道",
            "310115,3101,浦东新区", "31011501,310115,陆家嘴街道", "31011502,310115,花木街道",
            "44,0,广东省", "4401,44,广州市", "440106,4401,天河区", "44010601,440106,石牌街道", "44010602,440106,天河南街道",
            "4403,44,深圳市", "440305,4403,南山区", "44030501,440305,粤海街道", "44030502,440305,南头街道"};

    private final BackendServer server;
    private final Store store;
    private final Catalog catalog;

    private MallApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.catalog = server.catalog;
    }

    static void register(BackendServer s) {
        MallApi m = new MallApi(s);
        String shop = "cashman-web/service/shopping/";
        s.on(shop + "getShopTypeList", r -> m.kinds());
        s.on(shop + "index", m::productPage);
        s.on(shop + "index/banner-and-quick", r -> m.mallTop());
        s.on(shop + "index/home-other", r -> m.homeOther());
        s.on(shop + "item-detail", m::productDetail);
        s.on(shop + "item-specification", m::productSpecs);
        s.on(shop + "item-calculate", m::productMoney);
        s.on(shop + "product-apply", m::productApply);
        s.on(shop + "product-loan-apply", m::productApply);
        s.on(shop + "product-confirm", m::productConfirm);
        s.on(shop + "product-loan-confirm", m::productLoanConfirm);
        s.on(shop + "kpl-province-list", r -> regions(0));
        s.on(shop + "kpl-city-list", r -> regions(r.num("provinceId", -1)));
        s.on(shop + "kpl-county-list", r -> regions(r.num("cityId", -1)));
        s.on(shop + "kpl-town-list", r -> regions(r.num("countyId", -1)));
        s.on(shop + "receive-address", m::addressList);
        s.on(shop + "receive-get-address", m::addressDetail);
        s.on(shop + "receive-add-address", r -> m.saveAddress(r, false));
        s.on(shop + "receive-update-address", r -> m.saveAddress(r, true));
        s.on(shop + "receive-del-address", m::deleteAddress);
        s.on(shop + "receive-default-address", m::defaultAddress);
        s.on(shop + "user-order-lists", m::orderList);
        s.on(shop + "get-order-detail-info", m::mallOrderDetail);
        s.on(shop + "loan-order-detail-receive", m::loanOrderDetail);
        s.on(shop + "loan-order-confirm-receive", m::confirmReceipt);
        s.on(shop + "order-detail", m::orderConfirmInfo);
        s.on(shop + "payment-detail", m::payWays);
        s.on(shop + "order-calculate", m::orderCalculate);
        s.on(shop + "order-pay", m::pay);
    }

    // ---- catalogue ----

    private Object kinds() {
        List<Object> out = new ArrayList<>();
        for (Catalog.Kind k : catalog.kinds) {
            out.add(obj("id", k.id, "name", k.name));
        }
        return out;
    }

    /** PageBean of IndexItemListBean: {hasMore, items: [{itemId, logo, publishTitle, salePrice...}]}. */
    private Object productPage(Req r) {
        List<Object> items = new ArrayList<>();
        for (Catalog.Product p : catalog.byKind(r.num("kindId", 0))) {
            int period = p.periods.get(p.periods.size() - 1);
            items.add(obj("itemId", p.itemId, "logo", server.url(p.images.get(0)), "publishTitle", p.name,
                    "salePrice", p.price, "skuId", p.skus.get(0).skuId, "period", period,
                    "eachPeriodRepayAmount", Json.money(plan(p.price, period).each)));
        }
        return Json.page(items, r.num("pageNum", 1), r.pageSize("pageSize", 10));
    }

    /**
     * MallTopBean. By role, as MallFragment and MultiDelegateAdapter read it: a banner's imageUrl is
     * its picture and linkUrl the page it opens; quicklinks' link is the icon image,
     * icon the kind id (sort 2) or page address (sort 1); specAds' width/height are sku/item ids
     * (type 2) and title a page address (type 1); seckill's startTime is its title, endTime the
     * countdown end, and each sku's cover is the image, image the price, seckillPrice the item id.
     */
    private Object mallTop() {
        List<Object> banners = new ArrayList<>();
        List<Object> ads = new ArrayList<>();
        for (Catalog.Banner b : catalog.banners) {
            banners.add(obj("imageUrl", server.url(b.imageUrl), "linkUrl", server.url(b.linkUrl)));
            Catalog.Product p = catalog.product(b.itemId);
            ads.add(obj("type", 2, "title", server.url(b.linkUrl), "imageUrl", server.url(b.imageUrl),
                    "width", p.skus.get(0).skuId, "height", p.itemId));
        }
        List<Object> links = new ArrayList<>();
        for (Catalog.Quicklink q : catalog.quicklinks) {
            boolean kind = q.page == null;
            links.add(obj("title", q.title, "sort", kind ? 2 : 1, "link", server.url(q.icon),
                    "icon", kind ? String.valueOf(q.kindId) : server.url(q.page)));
        }
        List<Object> kills = new ArrayList<>();
        for (Catalog.Product p : catalog.products) {
            if (p.seckillPrice != null) {
                kills.add(obj("skuId", p.skus.get(0).skuId, "cover", server.url(p.images.get(0)), "name", p.name,
                        "image", Json.money(p.seckillPrice), "seckillPrice", p.itemId));
            }
        }
        String end = Catalog.dateTime(System.currentTimeMillis() + 6 * 3600_000L);
        return obj("banners", banners, "quicklinks", links, "specAds", ads,
                "seckill", obj("startTime", "限时秒杀", "endTime", end, "skus", kills));
    }

    /**
     * MallHomeOtherBean list: a sort 1 row (horizontal list) and a sort 2 row (picture grid). By
     * role: skuName is the picture, marketPrice the price, price the former price.
     */
    private Object homeOther() {
        List<Object> hot = new ArrayList<>();
        List<Object> grid = new ArrayList<>();
        for (Catalog.Product p : catalog.products) {
            Map<String, Object> sku = obj("skuId", p.skus.get(0).skuId, "productId", p.itemId,
                    "skuName", server.url(p.images.get(0)), "price", p.marketPrice, "marketPrice", p.price);
            if (p.kindId == 1) {
                hot.add(sku);
            }
            grid.add(sku);
        }
        return list(obj("title", "热销爆款", "sort", 1, "skus", hot), obj("title", "精选好物", "sort", 2, "skus", grid));
    }

    private Catalog.Product product(Req r) {
        long id = r.num("itemId", r.num("productId", -1));
        return catalog.sku(id, id).product;
    }

    /** ProductDetailBean; images are comma-joined, specificationJson as the spec dialog matches it. */
    private Object productDetail(Req r) {
        Catalog.Product p = product(r);
        List<Object> specs = new ArrayList<>();
        for (Catalog.Sku s : p.skus) {
            if (s.stock > 0) {
                specs.add(obj("specificationJson", s.specJson(), "price", s.price, "skuId", s.skuId));
            }
        }
        List<String> terms = new ArrayList<>();
        for (Integer n : p.periods) {
            terms.add(String.valueOf(n));
        }
        Store.Address a = r.user == null ? null : r.user.defaultAddress();
        Object address = a == null ? null : obj("addressId", a.id, "userName", a.name, "mobile", a.phone,
                "province", a.province, "city", a.city, "area", a.district, "address", a.detail,
                "postNo", String.valueOf(a.zipCode));
        return obj("productId", p.itemId, "productName", p.name, "price", Json.money(p.price),
                "productImages", urls(p.images), "productDetailImages", urls(p.detailImages), "saleInfo", p.saleInfo,
                "terms", terms, "quantity", 1, "enableSpecificationJsons", specs, "defaultReceiveAddress", address);
    }

    private String urls(List<String> paths) {
        StringBuilder sb = new StringBuilder();
        for (String s : paths) {
            sb.append(sb.length() == 0 ? "" : ",").append(server.url(s));
        }
        return sb.toString();
    }

    /**
     * ProductConfigBean: {specificationOptionVos: [{specId, specName, optionVos: [{optionId, optionName,
     * stock}]}]}. As the spec dialog reads it, an option's stock is its state: 0 selectable, 2 sold out.
     */
    private Object productSpecs(Req r) {
        Catalog.Product p = product(r);
        List<Object> out = new ArrayList<>();
        for (Catalog.Spec s : p.specs) {
            List<Object> options = new ArrayList<>();
            for (Catalog.Option o : s.options) {
                int stock = 0;
                for (Catalog.Sku k : p.skus) {
                    Integer chosen = k.spec.get(String.valueOf(s.specId));
                    if (chosen != null && chosen == o.optionId) {
                        stock += k.stock;
                    }
                }
                options.add(obj("optionId", o.optionId, "optionName", o.optionName, "stock", stock > 0 ? 0 : 2));
            }
            out.add(obj("specId", s.specId, "specName", s.specName, "optionVos", options));
        }
        return obj("specificationOptionVos", out);
    }

    /** Price and plan of a chosen combination, count and period (ProductMoney). */
    private Object productMoney(Req r) {
        Catalog.Product p = product(r);
        Catalog.Sku sku = catalog.skuBySpec(p, r.opt("specificationJson"));
        if (sku == null) {
            sku = p.skus.get(0);
        }
        int count = (int) Math.max(1, r.num("buyNumber", 1));
        int period = (int) r.num("period", p.periods.get(0));
        double amount = Json.round2(sku.price * count);
        Plan plan = plan(amount, period);
        List<Object> items = new ArrayList<>();
        for (int i = 1; i <= period; i++) {
            items.add(obj("dueDate", System.currentTimeMillis() + i * 30L * 86400000L, "amount", plan.each));
        }
        return obj("skuId", sku.skuId, "price", sku.price, "stock", sku.stock, "totalAmount", amount,
                "eachAmount", plan.each, "repaymentAmount", plan.total, "listRepaymentPlan", items);
    }

    /** Checks product, sku, stock and address before the order; LoanApplyBean {applyId, status}. */
    private Object productApply(Req r) {
        Store.User u = r.login();
        Catalog.Product p = product(r);
        Catalog.Sku sku = chosenSku(r, p);
        stockedCount(r, sku);
        orderAddress(u, r);
        // By role (ProductDetailsActivity): status is the postage, applyId the trace number.
        return obj("applyId", "A" + store.nextId(), "status", Json.plain(p.freight));
    }

    /** The product's sku that the app names (skuId); one it doesn't know is refused. */
    private Catalog.Sku chosenSku(Req r, Catalog.Product p) {
        long skuId = r.num("skuId", -1);
        for (Catalog.Sku sku : p.skus) {
            if (sku.skuId == skuId) {
                return sku;
            }
        }
        throw ApiError.fail("商品规格不存在");
    }

    /** The count asked for (buyNumber, at least 1), refused beyond the sku's stock. */
    private static int stockedCount(Req r, Catalog.Sku sku) {
        int count = (int) Math.max(1, r.num("buyNumber", 1));
        if (count > sku.stock) {
            throw ApiError.fail("库存不足");
        }
        return count;
    }

    /** The address an order names (userAddressId, or the dto's addressId), else the default one. */
    private Store.Address orderAddress(Store.User u, Req r) {
        long id = r.num("userAddressId", 0);
        JsonElement dto = r.json.get("userReceiveAddressDto");
        if (id <= 0 && dto != null && dto.isJsonObject() && dto.getAsJsonObject().has("addressId")) {
            id = dto.getAsJsonObject().get("addressId").getAsLong();
        }
        Store.Address a = id > 0 ? u.address(id) : u.defaultAddress();
        if (a == null) {
            throw ApiError.fail("请选择收货地址");
        }
        return a;
    }

    /** Creates the order (unpaid): MallOrderConfirmBean {orderId}. */
    private Object productConfirm(Req r) {
        Store.User u = r.login();
        Catalog.Product p = product(r);
        Catalog.Sku sku = chosenSku(r, p);
        int count = stockedCount(r, sku);
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.orderNo = "SO" + System.currentTimeMillis() % 100000000L + o.id;
        o.itemId = p.itemId;
        o.skuId = sku.skuId;
        o.productName = p.name;
        o.image = server.url(p.images.get(0));
        o.spec = sku.specDesc();
        o.price = sku.price;
        o.count = count;
        o.freight = p.freight;
        o.period = p.periods.get(0);
        o.address = orderAddress(u, r);
        Store.Coupon coupon = u.useCoupon(r.opt("couponId"));
        o.discount = coupon == null ? 0 : coupon.money;
        o.createTime = System.currentTimeMillis();
        u.orders.add(0, o);
        return BackendServer.answer("订单已创建，待支付", obj("orderId", o.id, "orderNo", o.orderNo, "amount", o.amount()));
    }

    private Object productLoanConfirm(Req r) {
        Store.User u = r.login();
        Store.Order o = r.opt("orderId") != null ? u.order(r.num("orderId", -1)) : u.orders.isEmpty() ? null : u.orders.get(0);
        if (o == null) {
            throw ApiError.fail("订单不存在");
        }
        return addressDetail(o.address);
    }

    // ---- regions and addresses ----

    /** AddressBean {addresses: [{name, code}]} of the regions under a parent (0 = provinces). */
    private static Object regions(long parent) {
        List<Object> out = new ArrayList<>();
        for (String row : REGIONS) {
            String[] f = row.split(",");
            if (Long.parseLong(f[1]) == parent) {
                out.add(obj("name", f[2], "code", Integer.parseInt(f[0])));
            }
        }
        return obj("addresses", out);
    }

    /** AddressItemBean list: {id, userName, phone, province, city, area, address, isDefault}. */
    private Object addressList(Req r) {
        Store.User u = r.login();
        List<Object> out = new ArrayList<>();
        for (Store.Address a : u.addresses) {
            out.add(obj("id", a.id, "userName", a.name, "phone", a.phone, "province", a.province, "city", a.city,
                    "area", a.district, "address", a.detail, "isDefault", a.isDefault));
        }
        return out;
    }

    private Object addressDetail(Req r) {
        Store.User u = r.login();
        return addressDetail(u.address(r.num("receiveAddressId", r.num("id", -1))));
    }

    /** AddressDetailBean; flag and addressId carry the id the edit screen sends back. */
    private static Object addressDetail(Store.Address a) {
        return obj("name", a.name, "phone", a.phone, "province", a.province, "provinceId", a.provinceId, "city", a.city,
                "cityId", a.cityId, "district", a.district, "areaId", a.areaId, "street", a.street, "streetId", a.streetId,
                "addressDetail", a.detail, "zipCode", a.zipCode, "addressType", a.addressType, "label", a.label,
                "status", a.isDefault ? 1 : 0, "flag", a.id, "addressId", String.valueOf(a.id), "id", a.id);
    }

    private Object saveAddress(Req r, boolean edit) {
        Store.User u = r.login();
        Store.Address a;
        if (edit) {
            long id = r.num("flag", 0);
            a = u.address(id > 0 ? id : r.num("addressId", r.num("id", -1)));
        } else {
            a = new Store.Address();
            a.id = store.nextId();
        }
        String name = r.opt("name"), phone = r.opt("phone"), detail = r.opt("addressDetail");
        if (name == null) {
            throw ApiError.fail("请填写收货人姓名");
        }
        if (phone == null || !phone.replace(" ", "").matches("1\\d{10}")) {
            throw ApiError.fail("请填写正确的手机号");
        }
        if (r.opt("province") == null && a.province == null) {
            throw ApiError.fail("请选择所在地区");
        }
        if (detail == null) {
            throw ApiError.fail("请填写详细地址");
        }
        a.name = name;
        a.phone = phone.replace(" ", "");
        a.detail = detail;
        a.province = r.str("province", a.province);
        a.city = r.str("city", a.city);
        a.district = r.str("district", a.district);
        a.street = r.str("street", a.street);
        a.label = r.str("label", a.label);
        a.provinceId = (int) r.num("provinceId", a.provinceId);
        a.cityId = (int) r.num("cityId", a.cityId);
        a.areaId = (int) r.num("areaId", a.areaId);
        a.streetId = (int) r.num("streetId", a.streetId);
        a.zipCode = (int) r.num("zipCode", a.zipCode);
        a.addressType = (int) r.num("addressType", a.addressType);
        if (!edit) {
            u.addresses.add(a);
        }
        if (u.addresses.size() == 1 || r.num("status", 0) == 1) {
            makeDefault(u, a);
        }
        return BackendServer.answer(edit ? "地址已修改" : "地址已保存", null);
    }

    private static void makeDefault(Store.User u, Store.Address chosen) {
        for (Store.Address a : u.addresses) {
            a.isDefault = a == chosen;
        }
    }

    private Object deleteAddress(Req r) {
        Store.User u = r.login();
        Store.Address a = u.address(r.num("id", -1));
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) {
            u.addresses.get(0).isDefault = true;
        }
        return BackendServer.answer("地址已删除", null);
    }

    private Object defaultAddress(Req r) {
        Store.User u = r.login();
        makeDefault(u, u.address(r.num("id", -1)));
        return BackendServer.answer("已设为默认地址", null);
    }

    // ---- orders ----

    static String statusText(int status) {
        switch (status) {
            case Store.ORDER_UNPAID:
                return "待支付";
            case Store.ORDER_TO_SHIP:
                return "待发货";
            case Store.ORDER_TO_RECEIVE:
                return "待收货";
            default:
                return "已完结";
        }
    }

    /** MyOrderBean {orders: [{orderId, createTime, payStatus, amount, products: [...]}]}; status 0 = all. */
    private Object orderList(Req r) {
        Store.User u = r.login();
        long status = r.num("status", 0);
        List<Object> all = new ArrayList<>();
        for (Store.Order o : u.orders) {
            if (status <= 0 || o.status == status) {
                all.add(obj("orderId", o.id, "orderNo", o.orderNo, "createTime", Catalog.dateTime(o.createTime),
                        "payStatus", statusText(o.status), "status", o.status, "amount", Json.money(o.amount()),
                        "products", list(obj("imageUrl", o.image, "name", o.productName, "desc", o.spec,
                                "price", o.price, "count", o.count))));
            }
        }
        return obj("orders", Json.slice(all, r.num("pageNum", 1), r.pageSize("pageSize", 10)), "total", all.size());
    }

    private Store.Order order(Req r, String... names) {
        Store.User u = r.login();
        for (String n : names) {
            if (r.opt(n) != null) {
                return u.order(r.num(n, -1));
            }
        }
        throw ApiError.fail("订单不存在");
    }

    /**
     * MallOrderDetailBean. By role (MallOrderDetailActivity): remark is the pay way (empty while
     * unpaid: "未支付"), payType the status text; the product's picture is "skuLogo".
     */
    private Object mallOrderDetail(Req r) {
        Store.Order o = order(r, "orderId");
        Store.Address a = o.address;
        Object logistics = o.status >= Store.ORDER_TO_RECEIVE
                ? obj("company", "顺丰速运", "trackingNo", "SF" + o.orderNo, "status", 0) : null;
        return obj("orderInfo", obj("orderNo", o.orderNo, "totalAmount", Json.round2(o.amount() + o.discount), "createTime", Catalog.dateTime(o.createTime),
                        "status", o.status, "payType", statusText(o.status), "payAmount", o.amount(),
                        "freight", o.freight, "discountedPrice", o.discount, "remark", o.status == Store.ORDER_UNPAID ? "" : o.payChannel),
                "deliveryInfo", obj("receiver", a.name, "phone", a.phone, "address", a.full()),
                "shoppingInfo", obj("productInfoList", list(obj("name", o.productName, "count", o.count, "price", o.price,
                        "spec", o.spec, "skuLogo", o.image))),
                "logisticsInfo", logistics);
    }

    /**
     * OrderDetailBean of the loan detail page. By role (MallLendDetailsActivity): status is the
     * number of periods, receiverPhone the product name, periods the count, monthlyAmount the price,
     * productImage the receiver, receiverName the phone, productName the address, createTime the
     * delivery state, orderNo the status code ("24" shows confirm receipt), contractUrl the service
     * phone, expireTime the order date.
     */
    private Object loanOrderDetail(Req r) {
        Store.Order o = order(r, "orderId", "orderNo");
        Store.Address a = o.address;
        Plan plan = plan(o.amount(), o.period);
        return obj("orderId", o.id, "totalAmount", o.amount(), "payAmount", Json.round2(plan.fee + plan.interest),
                "status", o.period, "expireTime", o.createTime, "contracts", contracts(),
                "receiverPhone", o.productName, "periods", o.count, "monthlyAmount", o.price,
                "productImage", a.name, "receiverName", a.phone, "productName", a.full(),
                "createTime", statusText(o.status), "orderNo", String.valueOf(o.status), "contractUrl", "400-000-0000",
                "nextRepayTime", o.status == Store.ORDER_TO_RECEIVE ? System.currentTimeMillis() + 7 * 86400000L : 0L,
                "type", 1);
    }

    private List<Object> contracts() {
        return list(obj("contractName", "《分期购物服务协议》", "contractUrl", server.url("agreement/installment"),
                "contractType", "1"));
    }

    /** Confirm receipt: needs the trade password (sent as orderNo) and a shipped order. */
    private Object confirmReceipt(Req r) {
        Store.User u = r.login();
        Store.Order o = u.order(r.num("orderId", -1));
        String pwd = r.opt("orderNo");
        if (pwd != null) {
            AccountApi.checkTradePassword(u, pwd);
        }
        if (o.status != Store.ORDER_TO_RECEIVE) {
            throw ApiError.fail(o.status == Store.ORDER_UNPAID ? "订单未支付，不能确认收货" : "订单当前不能确认收货");
        }
        o.status = Store.ORDER_DONE;
        return BackendServer.answer("已确认收货", null);
    }

    /** OrderConfirmInfoBean: the order's product, address and repayment plan. */
    private Object orderConfirmInfo(Req r) {
        Store.Order o = order(r, "shoppingLoanOrderId", "orderId");
        Store.Address a = o.address;
        return obj("detail", obj(
                "shoppingLogisticsOrderDto", obj("receiveUsername", a.name, "receiveMobile", a.phone,
                        "receiveAddr", a.full(), "freight", o.freight),
                "shoppingProductOrderDto", obj("productName", o.productName, "imageUrl", o.image,
                        "specificationDesc", o.spec, "buyNumber", o.count, "productPrice", o.price),
                "orderId", o.id, "orderNo", o.orderNo, "orderAmount", o.amount()),
                "repaymentPlanList", planItems(o, o.period));
    }

    // ---- installment plans and payment ----

    static final class Plan {
        double principal, interest, fee, total, each;
    }

    static Plan plan(double amount, int periods) {
        Plan p = new Plan();
        p.principal = amount;
        p.interest = Json.round2(amount * INTEREST * periods);
        p.fee = Json.round2(amount * FEE * periods);
        p.total = Json.round2(amount + p.interest + p.fee);
        p.each = Json.round2(p.total / periods);
        return p;
    }

    /** SelectPayWayBean.ListRepaymentPlanBean items. */
    private List<Object> planItems(Store.Order o, int periods) {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= periods; i++) {
            out.add(obj("periodsNum", i, "principal", Json.round2(o.amount() / periods),
                    "interest", Json.round2(o.amount() * INTEREST), "feeAmount", Json.round2(o.amount() * FEE),
                    "repaymentEachPeriodAmount", plan(o.amount(), periods).each, "productId", o.itemId,
                    "repaymentTime", Catalog.dateAfterDays(30 * i)));
        }
        return out;
    }

    private int period(Store.Order o, Req r) {
        Catalog.Product p = catalog.product(o.itemId);
        long want = r.num("period", r.num("periods", -1));
        return p.periods.contains((int) want) ? (int) want : p.periods.get(p.periods.size() - 1);
    }

    /** SelectPayWayBean for the order: periods, plan, quota and whether a trade password is set. */
    private Object payWays(Req r) {
        Store.User u = r.login();
        Store.Order o = order(r, "shopOrderId", "orderId");
        Catalog.Product p = catalog.product(o.itemId);
        int period = period(o, r);
        Plan plan = plan(o.amount(), period);
        List<String> periods = new ArrayList<>();
        for (Integer n : p.periods) {
            periods.add(String.valueOf(n));
        }
        double quota = LendApi.quota(u);
        return obj("availableAmount", Json.money(quota), "defaultEachAmount", Json.money(plan.each),
                "defaultPeriodIndex", periods.indexOf(String.valueOf(period)), "feeAmount", Json.money(plan.fee),
                "hasPassword", u.payPassword != null ? 1 : 0, "hasQuota", quota >= o.amount() ? 1 : 0,
                "interestAmount", Json.money(plan.interest), "repaymentAmount", Json.money(plan.total),
                "showInstall", "1", "ukToken", "uk" + o.id, "payWay", "alipay",
                "listContract", contracts(), "listRepaymentPlan", planItems(o, period), "periods", periods);
    }

    /** CalcInstallmentBean for another period. */
    private Object orderCalculate(Req r) {
        r.login();
        Store.Order o = order(r, "shopOrderId", "orderId");
        int period = period(o, r);
        o.period = period;
        Plan plan = plan(o.amount(), period);
        return obj("feeAmount", Json.money(plan.fee), "interestAmount", Json.money(plan.interest),
                "orderAmount", Json.money(o.amount()), "repaymentAmount", Json.money(plan.total),
                "repaymentEachAmount", Json.money(plan.each), "skuId", String.valueOf(o.skuId),
                "listRepaymentPlan", planItems(o, period));
    }

    /**
     * Payment: the billing service never completes a payment, so the order stays unpaid. Pay type 1
     * (installment) first checks the trade password (payPassword); pay type 2
     * (normal) answers the cashier page's address. PayBean {redirectUrl}.
     */
    private Object pay(Req r) {
        Store.User u = r.login();
        Store.Order o = order(r, "orderId");
        if (o.status != Store.ORDER_UNPAID) {
            throw ApiError.fail("订单状态已变更，无需支付");
        }
        if (r.num("payType", 2) == 1) {
            AccountApi.checkTradePassword(u, r.opt("payPassword"));
            o.period = period(o, r);
        }
        o.payChannel = r.opt("channel");
        return BackendServer.answer("支付未完成，订单待支付", obj(
                "redirectUrl", server.url("pay/cashier?orderId=" + o.id), "orderId", o.id,
                "status", o.status, "payStatus", "unpaid", "paid", false));
    }
}
