/*
 * Drives a Google map for CheckpointMapFragment. It draws pins, chains (as polylines or filled
 * polygons), a planned route with its checkpoints, and the device location as a dot, an accuracy
 * circle and a direction arrow. Hash maps tie each drawn object back to its data, and the click
 * listeners read those maps. Every camera move goes through animateCamera, which keeps a pending
 * cameraPosition so that calls made during an animation build on its destination rather than on
 * the live camera. Location updates move the camera only while followingLocation is set, and
 * compass readings turn it only while headingMode is set; updateCompassTheme keeps the compass
 * button's look in step with headingMode.
 */
package app.map.markers

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.db.Chain
import app.db.ChainNode
import app.db.Pin
import app.location.ReadingObserver
import app.style.animateColor
import app.style.animateTint
import app.style.colors
import app.style.dpToPx
import app.style.markerIcons
import app.style.rotateMarker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import app.pins2.R
import kotlin.math.PI
import kotlin.math.abs

@SuppressLint("PotentialBehaviorOverride")
class MapController(private val fragment: CheckpointMapFragment, private val map: GoogleMap) {

  /**
   * Starts from the map's own type. The setter ignores equal values; otherwise it applies the type
   * to the map and stores it in the fragment's view model.
   */
  var mapType = map.mapType
    set(value) {
      if (field != value) {
        map.mapType = value
        field = value
        CheckpointMapFragment.viewModelOf(fragment).setMapType(value)
      }
    }

  /**
   * The three location objects are always created together in showLocation, and onLocationUpdate
   * only animates them once all three exist.
   */
  private var locationCircle: Circle? = null
  private var locationMarker: Marker? = null
  private var directionMarker: Marker? = null

  /**
   * Dashed route line from setRoute. Its last point is the camera target at drawing time, which
   * extendRouteToCurrent later replaces.
   */
  private var routePolyline: Polyline? = null

  /**
   * Destination of the latest animateCamera call. While isAnimating is set it differs from
   * map.cameraPosition, and later calls and getCurrentTarget read this value instead.
   */
  @Volatile
  private var cameraPosition: CameraPosition = map.cameraPosition

  /**
   * Accumulated zoom change from quick repeated zoom presses: positive for zoomIn, negative for
   * zoomOut, and back to 0 when an animation finishes.
   */
  @Volatile
  private var zoomStep: Float = 0F

  /**
   * Set when the camera is sent to a node or pin. getCurrentTarget then reports the destination,
   * and onCameraMovementEnded does nothing.
   */
  private var followingTarget: Boolean = false

  /**
   * Whether the camera tracks the device location. Turning it off while it was on also turns
   * heading mode off through updateCompassTheme(false); animationCallback turns it on when a
   * followLocation animation finishes.
   */
  private var followingLocation: Boolean = false
    set(value) {
      if (field == value) return
      if (!value) {
        updateCompassTheme(false)
      }

      field = value
    }

  /**
   * While true, each arrow rotation also sets the camera bearing. Only updateCompassTheme writes
   * this field.
   */
  private var headingMode: Boolean = false

  /**
   * Over 350 ms, animates the compass ripple, background and icon tint into the heading-mode look
   * (primary background, white icon) or back to the theme's surface colours, then records the new
   * mode. Calling it with the current mode changes nothing.
   */
  private fun updateCompassTheme(headingModeOn: Boolean) {
    @ColorInt val colorPrimaryRipple = ContextCompat.getColor(
      fragment.requireContext(),
      R.color.colorPrimaryRipple
    )

    @ColorInt val colorTransparent = ContextCompat.getColor(
      fragment.requireContext(),
      android.R.color.transparent
    )

    @ColorInt val colorBackgroundTo: Int
    @ColorInt val colorTintTo: Int

    // Animates only when the state really changes. headingMode is written last so the checks compare
    // against the old state.
    if (headingModeOn && headingMode != headingModeOn) {
      colorTransparent.animateColor(colorPrimaryRipple, 350L) { fragment.setCompassRippleColor(it) }
      val compass = fragment.binding.mapCompass
      colorBackgroundTo = ContextCompat.getColor(
        fragment.requireContext(),
        R.color.colorPrimary
      )
      colorTintTo = ContextCompat.getColor(
        fragment.requireContext(),
        android.R.color.white
      )
      compass.backgroundTintList.animateTint(colorBackgroundTo, 350L) {
        fragment.binding.mapCompass.backgroundTintList = ColorStateList.valueOf(it)
      }
      fragment.binding.mapCompassIcon.imageTintList.animateTint(colorTintTo, 350L) {
        fragment.binding.mapCompassIcon.imageTintList = ColorStateList.valueOf(it)
      }
    } else if (!headingModeOn && headingMode != headingModeOn) {
      colorPrimaryRipple.animateColor(colorTransparent, 350L) { fragment.setCompassRippleColor(it) }
      val compass = fragment.binding.mapCompass
      // Surface and on-surface colours come from the current theme's attributes, resolved to
      // resource ids before being read as colours.
      val backgroundTypedValue = TypedValue()
      val onSurfaceTypedValue = TypedValue()
      fragment.requireContext().theme.resolveAttribute(
        com.google.android.material.R.attr.colorSurface,
        backgroundTypedValue, true
      )
      fragment.requireContext().theme.resolveAttribute(
        com.google.android.material.R.attr.colorOnSurface,
        onSurfaceTypedValue, true
      )
      colorBackgroundTo = ContextCompat.getColor(
        fragment.requireContext(),
        backgroundTypedValue.resourceId
      )
      colorTintTo = ContextCompat.getColor(
        fragment.requireContext(),
        onSurfaceTypedValue.resourceId
      )
      compass.backgroundTintList.animateTint(colorBackgroundTo, 350L) {
        fragment.binding.mapCompass.backgroundTintList = ColorStateList.valueOf(it)
      }
      fragment.binding.mapCompassIcon.imageTintList.animateTint(colorTintTo, 350L) {
        fragment.binding.mapCompassIcon.imageTintList = ColorStateList.valueOf(it)
      }
    }

    headingMode = headingModeOn
  }

  /**
   * Map markers that are pins.
   */
  private val pinMarkers: HashMap<Marker, Pin> = HashMap()

  /**
   * Map polylines that are chains.
   */
  private val polylineChains: HashMap<Polyline, Chain> = HashMap()

  /**
   * Map polygons that are chains.
   */
  private val polygonChains: HashMap<Polygon, Chain> = HashMap()

  /**
   * Map markers that are checkpoint nodes.
   */
  private val checkpointNodes: HashMap<Marker, ChainNode> = HashMap()

  /**
   * Markers of the checkpoints on the current route.
   */
  private val checkpointMarkers: MutableList<Marker> = ArrayList()

  /**
   * Kept in a field so that selectMarker can run the same handling as a tap.
   */
  private val markerClickListener: GoogleMap.OnMarkerClickListener

  init {
    // Camera events go to the fragment. Here only a cancelled move calls onCameraMovementEnded.
    map.setOnCameraMoveStartedListener { CheckpointMapFragment.onCameraMoveStarted(fragment, it) }
    map.setOnCameraMoveListener { CheckpointMapFragment.refreshCompass(fragment) }
    map.setOnCameraMoveCanceledListener { onCameraMovementEnded() }
    // Checks run in this order: location dot, chain checkpoints, route checkpoints, pins. Any
    // other marker, such as the direction arrow, falls through. Returning true marks the click as
    // consumed, so the map skips its default marker behaviour.
    markerClickListener = GoogleMap.OnMarkerClickListener {
      when (it) {
        locationMarker -> {
          CheckpointMapFragment.applyDrawingEnabled(fragment, false)
        }
        in checkpointNodes.keys -> {
          val node = checkpointNodes[it]
          node?.let {
            CheckpointMapFragment.applyCheckpointInfo(fragment, node)
          }
        }
        in checkpointMarkers -> {
          // Route checkpoints keep no ChainNode, so one is rebuilt from the marker's title (empty
          // when null) and its position.
          val node = ChainNode(it.title ?: "", it.position, null)
          CheckpointMapFragment.applyCheckpointInfo(fragment, node)
        }
        in pinMarkers.keys -> {
          val pin = pinMarkers[it]
          pin?.let {
            CheckpointMapFragment.viewModelOf(fragment).setSelectedPin(pin)
            CheckpointMapFragment.applyMeasurementVisible(fragment, true)
          }
        }
      }

      true
    }
    map.setOnMarkerClickListener(markerClickListener)
    map.setOnMapClickListener { CheckpointMapFragment.handleCameraTarget(fragment, it) }
    map.setOnPolylineClickListener { CheckpointMapFragment.onPolylineClick(fragment, it) }
    map.setOnPolygonClickListener { CheckpointMapFragment.onPolygonClick(fragment, it) }
    // The built-in location button, toolbar and compass are turned off. Compass state is shown on
    // the fragment's mapCompass views instead.
    map.isBuildingsEnabled = false
    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(fragment.requireContext(), R.raw.map_style))
    map.uiSettings.apply {
      isMyLocationButtonEnabled = false
      isMapToolbarEnabled = false
      isCompassEnabled = false
    }
  }

  /**
   * Run when the camera has reached the current location; from then on the camera follows it.
   */
  private val animationCallback: () -> Unit = {
    followingLocation = true
  }

  /**
   * Replaces every pin marker. Old markers are removed from the map and the lookup, then one
   * titled marker per pin is added with the icon picked by its colour. A null result from
   * addMarker leaves that pin without a marker.
   */
  fun placePins(allPins: List<Pin>) {
    // Clear existing pin markers
    for (marker in pinMarkers.keys) {
      marker.remove()
    }
    pinMarkers.clear()

    allPins.forEach { pin: Pin ->
      val latLng = LatLng(pin.latitude, pin.longitude)
      val markerOptions = MarkerOptions()
        .position(latLng)
        .title(pin.name)
      markerOptions.icon(
        CheckpointMapFragment.bitmapDescriptorFromResource(fragment, markerIcons()[pin.color])
      )
      val marker = map.addMarker(markerOptions)
      marker?.let {
        pinMarkers[it] = pin
      }
    }
  }

  /**
   * Redraws all chains after removing the previous polylines, polygons and chain checkpoint
   * markers. Cyclical chains become filled polygons and open ones become round-capped polylines.
   * Both are clickable and geodesic, and both are recorded for the click lookups.
   */
  fun drawRoutes(allChains: List<Chain>) {
    // Clear existing chain markers, polylines, and polygons
    for (polyline in polylineChains.keys) {
      polyline.remove()
    }
    polylineChains.clear()

    for (marker in checkpointNodes.keys) {
      marker.remove()
    }
    checkpointNodes.clear()

    for (polygon in polygonChains.keys) {
      polygon.remove()
    }
    polygonChains.clear()

    allChains.forEach { chain: Chain ->
      val latLngs: List<LatLng> = chain.nodes.map { it.latLng }

      if (chain.isCyclical) {
        @ColorInt
        val color = ContextCompat.getColor(fragment.requireContext(), colors()[chain.color])

        // The polygon stroke is 8 raw pixels, while the polyline width below goes through dpToPx.
        val polygonOptions = PolygonOptions()
          .addAll(latLngs)
          .strokeColor(color)
          .strokeWidth(8F)
          .fillColor(Color.argb(50, Color.red(color), Color.green(color), Color.blue(color)))
          .strokeJointType(JointType.ROUND)
          .clickable(true)
          .geodesic(true)
        val polygon = map.addPolygon(polygonOptions)
        polygonChains[polygon] = chain
      } else {
        val polylineOptions = PolylineOptions()
        val polyline = map.addPolyline(polylineOptions)
        polyline.color =
          ContextCompat.getColor(fragment.requireContext(), colors()[chain.color])
        polyline.width = fragment.resources.dpToPx(4F)
        polyline.jointType = JointType.ROUND
        polyline.startCap = RoundCap()
        polyline.endCap = polyline.startCap
        polyline.isClickable = true
        polyline.isGeodesic = true
        polyline.points = latLngs
        polylineChains[polyline] = chain
      }

      // Only named nodes get a flat checkpoint marker centred on the node; unnamed nodes stay
      // plain vertices of the line.
      chain.nodes.forEach {
        if (it.isNamed) {
          val checkpointIcon = CheckpointMapFragment.bitmapDescriptorFromResource(fragment, R.drawable.ic_map_checkpoint)

          val checkpointMarkerOptions = MarkerOptions()
            .position(it.latLng)
            .anchor(0.5F, 0.5F)
            .flat(true)
            .icon(checkpointIcon)

          val checkpointMarker = map.addMarker(checkpointMarkerOptions)

          checkpointMarker?.let { marker -> checkpointNodes[marker] = it }
        }
      }
    }
  }

  /**
   * Removes the previous route line and its checkpoint markers, then adds titled markers for the
   * new checkpoints even when there are no points. With points, it draws a dashed line (8 dp
   * dashes and gaps, 6 dp wide) that ends at the current camera target.
   */
  fun setRoute(
    points: List<LatLng>,
    checkpoints: List<ChainNode>
  ) {
    routePolyline?.remove()
    // removeFirst empties the list while each marker is taken off the map.
    while (checkpointMarkers.isNotEmpty()) {
      checkpointMarkers.removeFirst().remove()
    }

    checkpoints.forEach {
      val checkpointIcon = CheckpointMapFragment.bitmapDescriptorFromResource(fragment, R.drawable.ic_map_checkpoint)

      val checkpointMarkerOptions = MarkerOptions()
        .position(it.latLng)
        .anchor(0.5F, 0.5F)
        .title(it.name)
        .flat(true)
        .icon(checkpointIcon)

      val checkpointMarker = map.addMarker(checkpointMarkerOptions)

      checkpointMarker?.let { marker -> checkpointMarkers.add(marker) }
    }
    if (points.isEmpty()) {
      routePolyline = null
      return
    }

    val routeOptions = PolylineOptions()
      .addAll(points)
      .add( // The route ends at the current map target
        map.cameraPosition.target,
      )
      .clickable(true)


    routePolyline = map.addPolyline(routeOptions).apply {
      pattern = listOf(
        Dash(fragment.resources.dpToPx(8F)),
        Gap(fragment.resources.dpToPx(8F))
      )
      width = fragment.resources.dpToPx(6F)
      color = ContextCompat.getColor(
        fragment.requireContext(),
        R.color.colorPrimaryLight
      )
      jointType = JointType.ROUND
      endCap = RoundCap()
      isGeodesic = true
    }
  }

  /**
   * Removes and rebuilds the dot, the accuracy circle and the arrow at the reading's position; a
   * null reading changes nothing. The maximum z-index keeps all three above pins and routes.
   */
  fun showLocation(current: ReadingObserver?) {
    if (current != null) {
      locationMarker?.remove()
      locationCircle?.remove()
      directionMarker?.remove()

      val currentLocation = LatLng(current.latitude, current.longitude)
      locationMarker = map.addMarker(
        MarkerOptions()
          .position(currentLocation)
          .anchor(0.5F, 0.5F)
          .flat(true)
          .zIndex(Float.MAX_VALUE)
          .icon(CheckpointMapFragment.bitmapDescriptorFromResource(fragment, R.drawable.ic_map_my_location))
      )
      // The radius takes the accuracy value directly, and Circle radii are in metres.
      locationCircle = map.addCircle(
        CircleOptions()
          .center(currentLocation)
          .radius(current.accuracy.toDouble())
          .strokeColor(
            ContextCompat.getColor(
              fragment.requireContext(),
              R.color.colorPrimaryDark
            )
          )
          .strokeWidth(1F)
          .zIndex(Float.MAX_VALUE)
          .fillColor(
            ContextCompat.getColor(
              fragment.requireContext(),
              R.color.myLocationFill
            )
          )
      )
      // An anchor x of -0.2 puts the icon beside the location rather than on it. Rotating the
      // marker therefore swings the arrow around the dot.
      directionMarker = map.addMarker(
        MarkerOptions()
          .position(currentLocation)
          .anchor(-0.2F, 0.5F)
          .flat(true)
          .zIndex(Float.MAX_VALUE)
          .icon(CheckpointMapFragment.bitmapDescriptorFromResource(fragment, R.drawable.ic_twotone_play_arrow_24))
      )
    }
  }

  /**
   * Both read the live camera, not the pending cameraPosition.
   */
  fun getTilt(): Float {
    return map.cameraPosition.tilt
  }

  fun getBearing() = map.cameraPosition.bearing

  /**
   * Marks the move as target-following and stops location following, then animates to the node
   * over the default 350 ms. The zoom becomes 15 when the map is zoomed out below 10.
   */
  fun focusNode(node: ChainNode) {
    followingTarget = true
    followingLocation = false
    animateCamera(
      LatLng(
        node.latLng.latitude,
        node.latLng.longitude
      )
    )
  }

  fun focusPin(pin: Pin) {
    followingTarget = true
    followingLocation = false
    animateCamera(LatLng(pin.latitude, pin.longitude))
  }

  fun getChainForPolyline(polyline: Polyline): Chain? {
    return polylineChains[polyline]
  }

  fun getChainForPolygon(polygon: Polygon): Chain? {
    return polygonChains[polygon]
  }

  /**
   * While followingTarget is set, returns the pending destination. A target read mid-animation is
   * then the node or pin being approached, not a point on the way.
   */
  fun getCurrentTarget(): LatLng {
    return if (followingTarget) {
      LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude)
    } else {
      LatLng(map.cameraPosition.target.latitude, map.cameraPosition.target.longitude)
    }
  }

  /**
   * Cyclical chains are framed by the bounds of all their nodes with 64 dp of padding; open chains
   * are centred on their first node.
   */
  fun focusRoute(chain: Chain) {
    followingTarget = false
    followingLocation = false
    val nodes = chain.nodes

    if (chain.isCyclical) {
      val builder = LatLngBounds.builder()

      nodes.forEach { node ->
        builder.include(node.latLng)
      }

      val bounds = builder.build()
      val padding = fragment.resources.dpToPx(64F).toInt()
      map.animateCamera(
        CameraUpdateFactory.newLatLngBounds(bounds, padding),
        350,
        null
      )
    } else {
      focusNode(nodes[0])
    }
  }

  /**
   * These three only flip flags. stopFollowing also resets the compass through the
   * followingLocation setter when following was on.
   */
  fun stopFollowing() {
    followingLocation = false
  }

  fun clearFollowingTarget() {
    followingTarget = false
  }

  fun startFollowing() {
    followingTarget = true
  }

  /** Fits every pin and chain node on the map into view. */
  fun zoomToAll() {
    // Collects pin positions and every node of each polyline and polygon chain. The early return
    // keeps LatLngBounds from being built with no points.
    val points = pinMarkers.keys.map { it.position } + polylineChains.values.flatMap { it.nodes.map { node -> node.latLng } } +
      polygonChains.values.flatMap { it.nodes.map { node -> node.latLng } }
    if (points.isEmpty()) return
    val builder = LatLngBounds.builder()
    points.forEach { builder.include(it) }
    followingTarget = false
    followingLocation = false
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), fragment.resources.dpToPx(64F).toInt()), 350, null)
  }

  /**
   * Returns when there is no route line. Otherwise the last point, the camera target set earlier,
   * is swapped for the current one: [A, B, oldTarget] becomes [A, B, newTarget].
   */
  fun extendRouteToCurrent() {
    val points: MutableList<LatLng> = routePolyline?.points ?: return

    // Replace the last point with the current map target
    if (points.isNotEmpty()) {
      points.removeLast()
    }
    points.add(map.cameraPosition.target)
    routePolyline?.points = points
  }

  /**
   * Once all three location objects exist, moves them over 750 ms from the dot's present position
   * to the reading, and animates the circle radius to the new accuracy. Before that, the first
   * reading just draws them.
   */
  fun onLocationUpdate(locationData: ReadingObserver) {
    val latLng = LatLng(locationData.latitude, locationData.longitude)

    // if variables are ready, calculate, otherwise, show location for first time
    if (locationMarker != null && locationCircle != null && directionMarker != null) {
      ValueAnimator
        .ofObject(CheckpointMapFragment.getLineStyle().value as TypeEvaluator<*>, locationMarker!!.position, latLng)
        .apply {
          duration = 750
          addUpdateListener { animation ->
            val position = animation.animatedValue as LatLng
            // While following, each frame moves the camera at once (duration 0) to the animated
            // point and keeps the pending zoom.
            if (followingLocation) {
              animateCamera(target = position, zoom = cameraPosition.zoom, durationMs = 0)
            }
            locationMarker?.position = position
            directionMarker?.position = position
            locationCircle?.center = position
          }
          interpolator = AccelerateDecelerateInterpolator()
        }
        .start()

      ObjectAnimator
        .ofObject(CheckpointMapFragment.getPinStyle().value as TypeEvaluator<*>, locationCircle!!.radius, locationData.accuracy.toDouble())
        .apply {
          duration = 750
          addUpdateListener { animation ->
            locationCircle?.radius = animation.animatedValue as Double
          }
        }
        .start()
    } else {
      showLocation(locationData)
    }
  }

  /**
   * Ignored while the camera is heading for a node or pin. Otherwise the presenter stops following
   * location and the measurement view is shown.
   */
  fun onCameraMovementEnded() {
    if (followingTarget) return

    CheckpointMapFragment.presenterOf(fragment)?.followingLocation = false
    CheckpointMapFragment.applyMeasurementVisible(fragment, true)
  }

  /**
   * Turns heading mode off, then animates to north-up with no tilt over the default 350 ms.
   */
  fun resetBearing() {
    updateCompassTheme(false)
    animateCamera(bearing = 0F, tilt = 0F)
  }

  /**
   * Sum and count of the sensor readings gathered since the arrow last turned or the batch was
   * dropped.
   */
  private var mapHeading = 0F
  private var senseStack = 0

  /**
   * True from the start of an animateCamera animation until it finishes, or until it is cancelled
   * without a newer animation replacing it.
   */
  private var isAnimating: Boolean = false
  private var lastRot: Long = 0

  /**
   * Treats the readings as radians: their mean becomes a rotation in degrees minus 90. The arrow
   * turns when that rotation differs from the current one by more than 0.7 degrees and over 100 ms
   * have passed since lastRot. For example, a mean of PI/2 gives rotation 0, and in heading mode
   * the camera bearing is then 0 + 90 = 90.
   */
  fun onSensorRotation(bearing: Float) {
    val marker = directionMarker ?: return

    val currentMillis = System.currentTimeMillis()

    mapHeading += bearing
    senseStack++

    // Average of the collected readings, in degrees
    val newValue = mapHeading / senseStack * 180 / PI.toFloat() - 90
    val rotation = marker.rotation
    val change = newValue - rotation
    // Rotate only for a large enough change and at most every 100 ms
    if (currentMillis == 0L || (currentMillis - lastRot > 100 && abs(change) > 0.7)) {
      mapHeading = 0F
      senseStack = 0
      val currentTilt = map.cameraPosition.tilt
      rotateMarker(
        rotation,
        // Take the shorter way round
        if (change > 180) {
          rotation - (360 - change)
        } else if (change < -180) {
          360 + change + rotation
        } else {
          newValue
        },
        150L,
        LinearInterpolator()
      ) { value: Float ->
        marker.rotation = value
        if (headingMode) {
          animateCamera(bearing = value + 90, tilt = currentTilt, zoom = cameraPosition.zoom, durationMs = 0)
        }
      }
    } else if (currentMillis - lastRot <= 500) {
      return
    } else {
      mapHeading = 0F
      senseStack = 0
    }
    lastRot = currentMillis
  }

  /**
   * With compass true, the camera goes north-up with no tilt. In heading mode the bearing is the
   * arrow's rotation plus 90. Otherwise the present bearing is kept, or 0 if heading mode was just
   * turned off. The 500 ms move sets followingLocation through animationCallback only when it
   * finishes.
   */
  fun followLocation(compass: Boolean) {
    var mapBearing = map.cameraPosition.bearing

    // With headingMode on, this turns it off and ends on north-up. While already following, not in
    // compass mode, it turns headingMode on. So pressing follow again switches to heading mode.
    if (headingMode) {
      updateCompassTheme(false)
      mapBearing = 0F
    } else if (followingLocation && !compass) {
      updateCompassTheme(true)
    }

    // Without a known location in the view model, the camera does not move.
    val locationState = CheckpointMapFragment.viewModelOf(fragment).location.value ?: return

    val latLng = LatLng(locationState.latitude, locationState.longitude)

    val bearing: Float?
    val tilt: Float?

    if (compass) {
      bearing = 0F
      tilt = 0F
    } else if (headingMode) {
      bearing = directionMarker?.let { it.rotation + 90 }
      tilt = null
    } else {
      bearing = mapBearing
      tilt = null
    }

    animateCamera(
      latLng,
      bearing,
      tilt,
      durationMs = 500,
      onAnimFinish = animationCallback
    )
    followingTarget = false
  }

  /**
   * In heading mode, the zoom changes by one at once. Otherwise presses add up: from zoom 12, two
   * quick presses give zoomStep 1 and target 13, then zoomStep 2 and target 13 + 2 = 15, taken
   * from the pending position.
   */
  fun zoomIn() {
    if (headingMode) {
      animateCamera(
        zoom = cameraPosition.zoom + 1,
        durationMs = 0,
        onAnimFinish = { followingLocation = true }
      )
    } else {
      zoomStep = if (zoomStep <= 0F) 1F else zoomStep + 1
      val step = zoomStep
      animateCamera(
        zoom = (if (isAnimating) cameraPosition else map.cameraPosition).zoom + zoomStep,
        durationMs = 300,
        onAnimFinish = { zoomStep = 0F },
        onAnimCancel = { if (zoomStep == step) zoomStep = 0F }
      )
    }
  }

  /**
   * Mirror of zoomIn, with negative steps.
   */
  fun zoomOut() {
    if (headingMode) {
      animateCamera(
        zoom = cameraPosition.zoom - 1,
        durationMs = 0,
        onAnimFinish = { followingLocation = true }
      )
    } else {
      zoomStep = if (zoomStep >= 0F) -1F else zoomStep - 1
      val step = zoomStep
      animateCamera(
        zoom = (if (isAnimating) cameraPosition else map.cameraPosition).zoom + zoomStep,
        durationMs = 300,
        onAnimFinish = { zoomStep = 0F },
        onAnimCancel = { if (zoomStep == step) zoomStep = 0F }
      )
    }
  }

  /**
   * Moves the camera; values left null keep the current ones. A duration of zero or less moves
   * the camera at once and skips the callbacks.
   */
  fun animateCamera(
    target: LatLng? = null,
    bearing: Float? = null,
    tilt: Float? = null,
    zoom: Float? = null,
    durationMs: Int = 350,
    onAnimFinish: () -> Unit = {},
    onAnimCancel: () -> Unit = {}
  ) {
    // While animating, keep building on the pending target position
    if (!isAnimating) {
      cameraPosition = map.cameraPosition
    }
    val newTarget = target ?: cameraPosition.target
    // With no zoom given, a map zoomed out below 10 jumps to 15 and any other zoom stays. So
    // focusPin at zoom 5 lands at 15 and at zoom 12 stays at 12. Every zoom is clamped to the
    // map's limits.
    val newZoom = (zoom ?: if (map.cameraPosition.zoom < 10F) 15F else map.cameraPosition.zoom)
      .coerceAtLeast(map.minZoomLevel)
      .coerceAtMost(map.maxZoomLevel)
    val newBearing = bearing ?: cameraPosition.bearing
    val newTilt = tilt ?: cameraPosition.tilt

    val position = CameraPosition.builder()
      .target(newTarget)
      .zoom(newZoom)
      .bearing(newBearing)
      .tilt(newTilt)
      .build()
    // Stored before the animation starts so that onCancel can tell, by reference, whether a newer
    // call replaced it.
    cameraPosition = position

    if (durationMs > 0) {
      isAnimating = true
      map.animateCamera(
        CameraUpdateFactory.newCameraPosition(position),
        durationMs,
        object : GoogleMap.CancelableCallback {
          override fun onFinish() {
            isAnimating = false
            onAnimFinish()
          }

          override fun onCancel() {
            // A newer animation that replaced this one is still running.
            if (cameraPosition === position) isAnimating = false
            onAnimCancel()
          }
        }
      )
    } else {
      // Instant moves clear isAnimating and skip both callbacks.
      map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
      isAnimating = false
    }
  }

  // Entry points of the Java helper classes of this package.
  companion object {
    /**
     * These mirror the per-frame updates in onLocationUpdate, for animators driven from outside
     * this class.
     */
    @JvmStatic
    fun onLocationAnimUpdate(controller: MapController, animation: ValueAnimator) {
      val position = animation.animatedValue as LatLng
      controller.locationMarker?.position = position
      controller.directionMarker?.position = position
      controller.locationCircle?.center = position
    }

    @JvmStatic
    fun onAccuracyUpdate(controller: MapController, animation: ValueAnimator) {
      controller.locationCircle?.radius = animation.animatedValue as Double
    }

    /**
     * Sets the flag directly. It has to match the real animation state, or animateCamera builds on
     * the wrong starting position.
     */
    @JvmStatic
    fun setAnimating(controller: MapController, animating: Boolean) {
      controller.isAnimating = animating
    }

    @JvmStatic
    fun isHeadingMode(controller: MapController) = controller.headingMode

    @JvmStatic
    fun getCurrentMarker(controller: MapController) = controller.directionMarker

    @JvmStatic
    fun getCameraState(controller: MapController) = controller.cameraPosition

    /**
     * Runs the tap handling, which acts only on markers this controller tracks.
     */
    @JvmStatic
    fun selectMarker(controller: MapController, marker: Marker) {
      controller.markerClickListener.onMarkerClick(marker)
    }

    /** animateCamera with the arguments whose bit is set in [mask] left at their defaults. */
    @JvmStatic
    fun moveCamera(
      controller: MapController, target: LatLng?, bearing: Float?, tilt: Float?, zoom: Float?,
      durationMs: Int, onAnimFinish: (() -> Unit)?, onAnimCancel: (() -> Unit)?, mask: Int
    ) {
      // Each mask bit drops one argument: 1 target, 2 bearing, 4 tilt, 8 zoom, 16 duration (which
      // becomes 350 ms), 32 finish callback, 64 cancel callback. For example, mask 9 drops target
      // and zoom. Null callbacks become no-ops.
      controller.animateCamera(
        if (mask and 1 != 0) null else target,
        if (mask and 2 != 0) null else bearing,
        if (mask and 4 != 0) null else tilt,
        if (mask and 8 != 0) null else zoom,
        if (mask and 16 != 0) 350 else durationMs,
        if (mask and 32 != 0 || onAnimFinish == null) ({}) else onAnimFinish,
        if (mask and 64 != 0 || onAnimCancel == null) ({}) else onAnimCancel
      )
    }
  }
}
