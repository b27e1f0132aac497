package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galronor.xphonelockscreen.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A square pattern-lock grid of gridSize x gridSize nodes. Touching a node adds its index to
 * selectedNodes, optionally also adding the nodes lying on the straight line from the previous
 * node. updatePath turns a node queue into per-node bitmaps and a list of line end points that
 * onDraw paints, with a trailing line to the finger. When the finger lifts, the path goes to the
 * QueueChecker, and a rejected path is cleared with reset. viewSize comes from onMeasure and
 * drives all node positions, so layout must happen before hit tests and line points mean anything.
 */
public class PatternView extends View {
	/**
	 * When false, onTouchEvent ignores all input and returns false.
	 */
	public boolean enabled;
	private boolean connectCrossingPoints = true;

	private int gridSize;
	private int nodeSize;
	private int cellSize;
	private int nodeOffset;
	private int viewSize;
	/**
	 * touchX and touchY hold the finger position, with -1 meaning no finger down, which suppresses
	 * the trailing line.
	 */
	private int touchX;
	private int touchY;
	private int lineColor;

	private Bitmap selectedBitmap;
	private Bitmap pressedBitmap;
	private Bitmap normalBitmap;
	private Bitmap currentBitmap;
	/**
	 * One bitmap per node index, row * gridSize + column; updatePath swaps in currentBitmap for
	 * nodes on a path.
	 */
	private Bitmap nodeBitmaps[];

	/**
	 * Each node's drawing rectangle, whose left/top corner onDraw uses as the bitmap position.
	 */
	private Rect nodeRects[];

	private Queue selectedNodes;
	private LinkedList drawnNodes;
	private LinkedList linePoints;
	private Paint linePaint;

	private QueueChecker pathListener;

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int hPixels = getResources().getDisplayMetrics().heightPixels;
		int wPixels = getResources().getDisplayMetrics().widthPixels;
		int h, w;

		w = wPixels / 6;
		h = hPixels / 8;

		cellSize = (h <= w ? h : w);

		enabled = true;
		gridSize = 3;
		viewSize = 0;
		touchX = -1;
		touchY = -1;
		lineColor = 0xFFFFFFFF;

		selectedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pattern_circle_sel);

		// Pressed and selected nodes share the same image.
		pressedBitmap = selectedBitmap;

		normalBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pattern_circle_nor);
		currentBitmap = pressedBitmap;

		selectedNodes = new LinkedList();
		drawnNodes = new LinkedList();
		linePoints = new LinkedList();

		linePaint = new Paint();
		linePaint.setColor(lineColor);
		initNodes();
	}

	// Marks the nodes of the path and collects the line segments between them as point pairs
	private void updatePath(Queue queue) {
		// Only nodes in the queue are changed, so nodes outside it keep whatever bitmap they had
		// before.
		drawnNodes = new LinkedList();
		linePoints = new LinkedList();
		
		Iterator iterator = queue.iterator();
		if (iterator.hasNext()) {
			int startNodeIdx = ((Integer) iterator.next()).intValue();
			nodeBitmaps[startNodeIdx] = currentBitmap;
			drawnNodes.offer(Integer.valueOf(startNodeIdx));
		}

		while (iterator.hasNext()) {
			int nodeIdx = ((Integer) iterator.next()).intValue();
			nodeBitmaps[nodeIdx] = currentBitmap;
			drawnNodes.offer(Integer.valueOf(nodeIdx));
		}

		// The first two nodes give two points, then each later node adds a (previous, next) pair.
		// For path [a, b, c] the list is a, b, b, c, which onDraw reads as two segments. A single
		// node yields one point, which onDraw joins to the finger.
		Iterator pointIterator = queue.iterator();
		if (queue.size() > 0) {
			int lastNodeIdx;
			lastNodeIdx = ((Integer) pointIterator.next()).intValue();
			
			// A node's centre is its cell origin plus half a cell. For viewSize 600 on a 3x3 grid,
			// node 5 (column 2, row 1) is at (400+100, 200+100) = (500, 300).
			int lastNodeCx = lastNodeIdx % gridSize * viewSize / gridSize
					+ viewSize / (gridSize * 2);
			int lastNodeCy = lastNodeIdx / gridSize * viewSize / gridSize
					+ viewSize / (gridSize * 2);

			linePoints.offer(new Point(lastNodeCx, lastNodeCy));

			if (pointIterator.hasNext()) {
				lastNodeIdx = ((Integer) pointIterator.next()).intValue();
				
				int thisNodeCx = lastNodeIdx % gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);
				int thisNodeCy = lastNodeIdx / gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);

				linePoints.offer(new Point(thisNodeCx, thisNodeCy));
			}

			// lastNodeIdx already holds the second node here, so pairs continue from where the
			// first segment ended.
			while (pointIterator.hasNext()) {
				int nextNodeIdx = ((Integer) pointIterator.next()).intValue();
				
				lastNodeCx = lastNodeIdx % gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);
				lastNodeCy = lastNodeIdx / gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);
				
				int nextNodeCx = nextNodeIdx % gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);
				
				int nextNodeCy = nextNodeIdx / gridSize * viewSize / gridSize
						+ viewSize / (gridSize * 2);
				
				linePoints.offer(new Point(lastNodeCx, lastNodeCy));
				linePoints.offer(new Point(nextNodeCx, nextNodeCy));

				lastNodeIdx = nextNodeIdx;
			}
		}
		invalidate();
	}

	/**
	 * Resets every node to the normal bitmap and rebuilds the arrays for the current gridSize.
	 */
	public void initNodes() {
		nodeBitmaps = new Bitmap[gridSize * gridSize];
		nodeRects = new Rect[gridSize * gridSize];
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.pattern_circle_nor);
		for (int i = 0; i < gridSize * gridSize; i++) {
			nodeBitmaps[i] = bmp;
		}
		nodeSize = nodeBitmaps[0].getHeight();
		// Centres the bitmap in its cell. With viewSize 600, gridSize 3 and nodeSize 80, the
		// offset is 100 - 40 = 60, and node (row 1, column 2) is drawn at (460, 260). Before
		// measurement viewSize is 0, so positions are only correct after onSizeChanged calls this
		// again.
		nodeOffset = viewSize / (gridSize * 2) - nodeSize / 2;
		int lineWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5f, getResources()
						.getDisplayMetrics());
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		for (int row = 0; row < gridSize; row++) {
			for (int column = 0; column < gridSize; column++) {
				int offsetWidth = viewSize * column / gridSize;
				int offsetHeight = viewSize * row / gridSize;
				nodeRects[row * gridSize + column] = new Rect(offsetWidth
						+ nodeOffset, offsetHeight + nodeOffset, offsetWidth
						+ nodeOffset + nodeSize, offsetHeight + nodeOffset
						+ nodeSize);
			}
		}
	}

	/**
	 * Unlike setPointPathListener, this also redraws the current selectedNodes.
	 */
	public void bindPathListener(QueueChecker checker) {
		pathListener = checker;
		updatePath(selectedNodes);
	}

	public void reset() {
		// updatePath only repaints nodes it is given, so the old path is first drawn with
		// normalBitmap to clear its highlight. An empty path is then set to drop the lines.
		currentBitmap = normalBitmap;
		updatePath(selectedNodes);
		LinkedList pathList = new LinkedList();
		setPath(pathList);
		invalidate();
	}

	public int getGridSize() {
		return gridSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines are drawn before nodes so the node bitmaps cover the line ends.
		Iterator iterator = linePoints.iterator();
		
		while (iterator.hasNext()) {
			Point fromPoint = (Point) iterator.next();
			if (iterator.hasNext()) {
				Point toPoint = (Point) iterator.next();
				canvas.drawLine(fromPoint.x, fromPoint.y, toPoint.x, toPoint.y,
						linePaint);
				// After the last complete segment, a line runs from its end to the finger while it
				// is down.
				if (!iterator.hasNext() && touchX >= 0 && touchY >= 0) {
					canvas.drawLine(toPoint.x, toPoint.y, touchX, touchY,
							linePaint);
				}
			} else if (touchX >= 0 && touchY >= 0) {
				canvas.drawLine(fromPoint.x, fromPoint.y, touchX, touchY,
						linePaint);
			}
		}
		for (int i = 0; i < gridSize; i++) {
			for (int j = 0; j < gridSize; j++) {
				canvas.drawBitmap(nodeBitmaps[i * gridSize + j],
						nodeRects[i * gridSize + j].left,
						nodeRects[i * gridSize + j].top, new Paint());
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is square, using the smaller dimension, or the non-zero one if the other is 0.
		// For example, 720x900 gives 720. viewSize is recorded here for every later position
		// calculation.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int size;
		if (width != 0 && height != 0) {
			size = width > height ? height : width;
		} else {
			if (width == 0)
				size = height;
			else
				size = width;
		}
		viewSize = size;
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		nodeSize = nodeBitmaps[0].getWidth();
		nodeOffset = viewSize / (gridSize * 2) - nodeSize / 2;
		// initNodes recomputes nodeSize, nodeOffset and every node rectangle from the new
		// viewSize, and resets all nodes to the normal bitmap.
		initNodes();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isValueChanged;
		// Keeps the parent from taking over the gesture while a pattern is drawn.
		getParent().requestDisallowInterceptTouchEvent(true);
		if (!enabled)
			isValueChanged = false;
		else
			switch (event.getAction()) {
			// There is no break, so the down position also goes through the move handling and can
			// select the first node.
			case MotionEvent.ACTION_DOWN:
				selectedNodes = new LinkedList();
				currentBitmap = pressedBitmap;
				updatePath(selectedNodes);

			case MotionEvent.ACTION_MOVE:
				
				float x = event.getX();
				float y = event.getY();
				touchX = (int) x;
				touchY = (int) y;
				
				// Points past the last cell are clamped to the last column or row.
				int _cellSize = viewSize / gridSize;
				int column = (int) x / _cellSize;
				if (column >= gridSize)
					column = gridSize - 1;
				
				int row = (int) y / _cellSize;
				if (row >= gridSize)
					row = gridSize - 1;
				
				int centerY = (int) ((row + 0.5) * _cellSize);
				int centerX = (int) ((column + 0.5) * _cellSize);

				int distance = (int) Math.sqrt(Math.pow(y - centerY, 2.0)
						+ Math.pow(x - centerX, 2.0));
				
				// A touch counts as a node hit only within half a node size of the cell centre.
				// For example, with viewSize 600 and nodeSize 80, (480, 110) lies about 22 px from
				// node 2's centre (500, 100), so node 2 is selected.
				if (distance <= nodeSize / 2) {
					
					int nodeIndex = row * gridSize + column;
					// Each node can appear in a path only once; touching an already-selected node
					// only refreshes the trailing line.
					if (!selectedNodes.contains(Integer.valueOf(nodeIndex))) {
					
						// Also select the nodes lying between the last node and the new one
						if (connectCrossingPoints) {
							// lastNode is the tail of the queue, the node the new segment starts
							// from.
							int lastNode = -1;
							for (Iterator nodesIterator = selectedNodes.iterator(); nodesIterator
									.hasNext();) {
								lastNode = ((Integer) nodesIterator.next())
										.intValue();
							}

							if (lastNode >= 0) {
								
								// Same row and at least two apart: every node strictly between is
								// added first. For example, 0 to 2 adds 1.
								if (lastNode / gridSize == nodeIndex / gridSize
										&& Math.abs(nodeIndex - lastNode) >= 2
										&& selectedNodes.size() >= 1) {
									
									int conNode;
									int toNode;
									
									if (nodeIndex > lastNode) {
										conNode = lastNode;
										toNode = nodeIndex;
									} else {
										conNode = nodeIndex;
										toNode = lastNode;
									}

									for (int n = conNode + 1; n < toNode; n++) {
										if (!selectedNodes.contains(n)) {
											selectedNodes.offer(Integer.valueOf(n));
										}
									}

								} else {
									
									// Same column and at least two rows apart: nodes between are
									// added one row at a time. For example, 0 to 6 adds 3.
									if (lastNode % gridSize == nodeIndex
											% gridSize
											&& Math.abs(nodeIndex - lastNode)
													/ gridSize >= 2
											&& selectedNodes.size() >= 1) {
										
										int conNode;
										int toNode;
										
										if (nodeIndex > lastNode) {
											conNode = lastNode;
											toNode = nodeIndex;
										} else {
											conNode = nodeIndex;
											toNode = lastNode;
										}

										for (int n = conNode + gridSize; n < toNode; n += gridSize) {
											if (!selectedNodes.contains(n)) {
												selectedNodes.offer(Integer.valueOf(n));
											}
										}
									} else if (gridSize > 2) {
										// conNode is the higher index, toNode the lower one
										int conNode;
										// Any other pair is tested against the line through both
										// nodes in grid coordinates, y = k*x + b.
										int toNode;
										if (nodeIndex < lastNode) {
											conNode = lastNode;
											toNode = nodeIndex;
										} else {
											conNode = nodeIndex;
											toNode = lastNode;
										}
										int toX = toNode % gridSize;
										int toY = toNode / gridSize;
										
										int conX = conNode % gridSize;
										int conY = conNode / gridSize;
										// For nodes in the same column, the denominator is 0, so k
										// becomes infinite and the equality test below never
										// holds. Nothing is added in that case.
										double k = (double) (conY - toY) / (conX - toX);

										double b = conY - k * conX;
										// Only indices between the two endpoints are tried. For 0
										// to 8, k = 1 and b = 0, so node 4 at (1, 1) is added. For
										// 2 to 6, k = -1 and b = 2, which also adds 4. For 0 to 5,
										// no node matches.
										for (int n = toNode + 1; n < conNode; n++) {
											int nodeX = n % gridSize;
											int nodeY = n / gridSize;
											if (nodeY == nodeX * k + b
													&& !selectedNodes
															.contains(Integer
																	.valueOf(n))) {
												selectedNodes.offer(Integer.valueOf(n));
											}
										}
									}
								}
							}
						}
						// The touched node goes after any filled-in nodes, so the queue keeps the
						// order in which the line passes them.
						selectedNodes.offer(Integer.valueOf(nodeIndex));
						updatePath(selectedNodes);
						// updatePath already invalidates, so returning here skips the invalidate
						// below.
						return true;
					}
				}
				// With no new node, the view is redrawn only to move the trailing line to the
				// finger.
				invalidate();
				isValueChanged = true;
				break;

			case MotionEvent.ACTION_UP:
				// Clearing the finger position removes the trailing line.
				touchX = -1;
				touchY = -1;
				// An empty path is never passed to the checker.
				if (selectedNodes.size() == 0)
					return true;
				updatePath(selectedNodes);
				// With no checker, the finished path stays on screen; a checker returning false
				// clears it.
				if (pathListener != null && !pathListener.check(selectedNodes))
					reset();
				isValueChanged = true;
				break;

			// Other actions, such as cancel, are not handled and leave the current path in place.
			default:
				return false;
			}
		return isValueChanged;
	}

	public void setConnectCrossingPoint(boolean connectCrossingPoint) {
		connectCrossingPoints = connectCrossingPoint;
	}

	public void setGridSize(int size) {
		// The node arrays are rebuilt for the new size, but selectedNodes is kept as it is.
		gridSize = size;
		initNodes();
	}

	public void setPath(Queue path) {
		updatePath(path);
	}

	public void setPointPathListener(QueueChecker checker) {
		pathListener = checker;
	}
}
