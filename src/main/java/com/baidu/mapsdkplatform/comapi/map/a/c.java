/*
 * Manages one trace layer on a Baidu map view. The constructor creates the drawing layer and adds
 * it to the given surface or texture view. a() creates the update manager f and registers handler
 * e for two engine message ids. a(TraceOptions) hands an overlay to a background task. c()
 * unregisters the handler and removes the layer from the view it was added to. Engine messages are
 * handled on the main looper and forwarded to the animation listener set through
 * a(TraceAnimationListener).
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹渲染、更新、创建控制器
 */
public class c {

	/** 轨迹绘制层 */
	com.baidu.mapsdkplatform.comapi.map.a.a a;

	/** 地图类型：1 为 MapSurfaceView，2 为 MapTextureView */
	private int mapType = 1;

	/** mapSurfaceView */
	private MapSurfaceView g;

	/** mapTextureView */
	private MapTextureView h;

	/** 地图基实例 */
	com.baidu.mapsdkplatform.comapi.map.c b;

	/** 轨迹动画监听 */
	private TraceAnimationListener d;

	/** 轨迹UI 更新管理 */
	private b f;

	/** 内部Handler类 处理轨迹更新UI */
	private a e = new a();

	/** 是否已被销毁 */
	private volatile boolean released = false;

	/**
	 * 创建轨迹控制器
	 * @param mapView
	 */
	public c(MapSurfaceView mapView) {
		// With a null view every field stays unset, so the methods that check a for null do
		// nothing and c() removes no layer.
		if (mapView == null) {
			return;
		}
		a = new com.baidu.mapsdkplatform.comapi.map.a.a();
		g = mapView;
		b = mapView.getBaseMap();
		// The layer is added to this view here, and c() later removes it from this same view,
		// chosen by mapType.
		mapView.addOverlay(a);
		a.SetOverlayShow(true);
		mapType = 1;
	}

	/**
	 * 创建轨迹控制器
	 * @param textureView
	 */
	public c(MapTextureView textureView) {
		if (textureView == null) {
			return;
		}
		a = new com.baidu.mapsdkplatform.comapi.map.a.a();
		h = textureView;
		b = textureView.getBaseMap();
		textureView.addOverlay(a);
		a.SetOverlayShow(true);
		mapType = 2;
	}

	/**
	 * overlay 与绘制层都存在时释放控制器资源
	 * 
	 * @param traceOverlay
	 *            轨迹overlay
	 * @return 总是返回 false
	 */
	private boolean a(TraceOverlay traceOverlay) {
		// c() runs only when both the overlay and the layer exist; the result is false in every
		// case.
		if (traceOverlay != null && a != null) {
			this.c();
		}
		return false;

	}

	/** a(TraceOverlay) 的静态访问入口 */
	static boolean access$4900(c controller, TraceOverlay traceOverlay) {
		return controller.a(traceOverlay);
	}

	/**
	 * 重置轨迹：清空绘制层后在后台线程执行重置任务
	 * 
	 * @param traceOverlay
	 *            轨迹overlay
	 */
	final void b(TraceOverlay traceOverlay) {
		if (traceOverlay == null || a == null) {
			return;
		}

		// The layer is emptied on the calling thread before task f is queued on the executor from
		// i.b(), so the old trace is gone while the task is still pending.
		a.clear();

		i.b().execute(new f(this, traceOverlay));

	}

	/**
	 * 展示绘制轨迹
	 * 
	 * @param traceOverlay
	 *            轨迹overlay
	 */
	final void c(TraceOverlay traceOverlay) {
		if (a == null || traceOverlay == null) {
			return;
		}
		// The overlay's animation flag, time, duration and type are passed to the layer before the
		// geometry is handed over.
		boolean animate = traceOverlay.isAnimate();
		a.a(animate,
				traceOverlay.getAnimationTime(), traceOverlay.getAnimationDuration(),
				traceOverlay.getAnimationType());
		// The line style takes the overlay's colour and width, while the ground style uses fixed
		// values.
		aq lineStyle = new aq();
		lineStyle.d(1032);

		int color = traceOverlay.getColor();
		int width = traceOverlay.getWidth();
		ao groundStyle = new ao();
		groundStyle.a(0xFF0EFF96);
		groundStyle.b(14);

		lineStyle.a(color);
		lineStyle.b(width);

		af ground = new af(groundStyle);
		// Points come from d(), which returns null when the overlay has no point list.
		ground.a(d(traceOverlay));
		ground.a(lineStyle);
		// The track-move flag is copied onto the geometry before the geometry is given to the
		// layer.
		ground.c = traceOverlay.isTrackMove();
		a.a(ground);
	}

	/**
	 * 把轨迹坐标点转为GEO 坐标点
	 * 
	 * @param trace
	 *            轨迹类
	 * @return
	 */
	private List<GeoPoint> d(TraceOverlay trace) {
		List<GeoPoint> pts = null;
		if (trace == null || trace.getPoints() == null) {
			return null;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		pts = new ArrayList<>();
		for (LatLng ll : trace.getPoints()) {
			// Each LatLng is converted with CoordUtil.ll2mc, and the input order is kept in the
			// result list.
			GeoPoint geoPt = CoordUtil.ll2mc(ll);
			pts.add(geoPt);
			builder.include(ll);
		}
		return pts;
	}

	/**
	 * 根据轨迹选项创建轨迹
	 * 
	 * @param traceOptions
	 *            轨迹配置选项
	 * @return
	 */
	public TraceOverlay a(TraceOptions traceOptions) {
		if (traceOptions == null) {
			return null;
		}
		TraceOverlay traceOverlay = traceOptions.getOverlay();
		// f is assigned only in a(), so a() must run first or the overlay receives a null
		// listener.
		traceOverlay.mListener = f;
		// Task e runs on the executor from i.b(), so the overlay is returned before that task has
		// run.
		i.b().execute(new e(this, traceOverlay));
		return traceOverlay;
	}

	/**
	 * 初始化，注册轨迹播放进度与位置消息
	 */
	public void a() {
		f = new d(this);
		// Both ids go to the same handler e, which branches on msg.what, and c() unregisters the
		// same pair.
		MessageProxy.registerMessageHandler(65302, e);
		MessageProxy.registerMessageHandler(65303, e);
	}

	/**
	 * 设置轨迹动态监听器
	 * 
	 * @param listener
	 *            轨迹动态监听器
	 */
	public void a(TraceAnimationListener listener) {
		d = listener;
	}

	/**
	 * 清空当前轨迹内容
	 */
	public void b() {
		if (a == null) {
			return;
		}
		a.clear();
		a.a();
	}

	/**
	 * 释放轨迹绘制资源
	 */
	public void c() {
		// 注销播放进度消息
		MessageProxy.unRegisterMessageHandler(65302, e);
		// 注销移动位置消息
		MessageProxy.unRegisterMessageHandler(65303, e);
		// 移除绘制层
		if (mapType == 1 && g != null) {
			// mapType records which view the layer was added to, so removal goes to that same view.
			g.removeOverlay(a);
		} else if (mapType == 2 && h != null) {
			h.removeOverlay(a);
		}
		// Handler e checks d for null, so no more callbacks are made after this, even for a
		// message already queued.
		if (d != null) {
			d = null;
		}
		// The field is volatile, so a read through d() on another thread sees the flag once it is
		// set.
		released = true;
	}

	/**
	 * Returns true only after c() has run.
	 */
	public boolean d() {
		return released;
	}

	/**
	 * 轨迹Handler类
	 */
	private class a extends h {

		a() {
			// The handler is bound to the main looper, so listener callbacks run on the main
			// thread.
			super(Looper.getMainLooper());
		}

		@Override
		public void a(Message msg) {
			if (msg.what == 65302) {
				// 播放状态更新
				if (msg.arg1 > 0 && msg.arg1 <= 1000) {
					// 动画进度更新
					if (null != c.this.d) {
						c.this.d.onTraceAnimationUpdate(msg.arg1 / 10);
					}
				}
				// The finish flag in arg2 is tested separately from progress, so one message can
				// report both.
				if (msg.arg2 == 1) {
					// 动画完成
					if (null != c.this.d) {
						c.this.d.onTraceAnimationFinish();
					}
				}
			} else if (msg.what == 65303) {
				if (null != c.this.d) {
					// Both arguments are divided by 100 as floats; for example, arg1 1234567
					// becomes 12345.67. arg2 is passed as the first GeoPoint argument and arg1 as
					// the second, and CoordUtil.mc2ll turns the point back into a LatLng.
					GeoPoint geoPnt = new GeoPoint(msg.arg2 / 100.0f,
							msg.arg1 / 100.0f);
					LatLng gcj02loc = CoordUtil.mc2ll(geoPnt);
					c.this.d.onTraceUpdatePosition(gcj02loc);
				}
			}
		}
	}
}
